/*
 * List utilities for feeds, strings and channel info: copying a prefix, dropping repeats, finding
 * an index and joining strings. Each search and the join iterate over a fresh copy of the input,
 * and every method returns a new list or value without changing the caller's list.
 */
package helper;

import app.support.unge.FeedStuff.FeedCompareHelper;
import app.support.unge.FeedStuff.FeedData;
import app.support.unge.Youtube.ChannelInfo;

import java.util.ArrayList;
import java.util.List;

/**
a helper class to get the first n elements of a list, remove dublicates from a list
 */
public class ListHelper {

	/**
	 * Builds a new list from the first numberOfFeedItemsToStore entries: a list of 5 with a limit
	 * of 3 gives the first 3, a limit above the size gives all entries, and zero or less gives an
	 * empty list. copyOfListToCon refers to the same list, not a copy.
	 */
	public static List <FeedData> getFirstNumberOfListElements (List <FeedData> listToCon, int numberOfFeedItemsToStore){

		//return only as many elements as intended (if there are that much elements in the list)
		List <FeedData> copyOfListToCon = listToCon;
		List <FeedData> listToConWithFirstNumberOfElements = new ArrayList<FeedData>();
		int i = 0;
		for(FeedData feedData: copyOfListToCon){
			if (i<numberOfFeedItemsToStore){
				i++;
				listToConWithFirstNumberOfElements.add(feedData);
			} else {
				break;
			}
		}
		return listToConWithFirstNumberOfElements;

	}
	
	/**
	 * Keeps the first occurrence of each feed in input order, using
	 * FeedCompareHelper.listContainsFeed to decide equality, so each element is checked against
	 * all the kept ones.
	 */
	public static List<FeedData> getListWithoutDublicates(List<FeedData> listWithDublicateElements){
		List<FeedData> listWithoutDublicateElements = new ArrayList<FeedData>();
		List<FeedData> copyOflistWithDublicateElements = new ArrayList<FeedData>(listWithDublicateElements);
		for (FeedData feed : copyOflistWithDublicateElements) {
			if (FeedCompareHelper.listContainsFeed(listWithoutDublicateElements, feed)==false) {
				listWithoutDublicateElements.add(feed);
			}
		}
		return listWithoutDublicateElements;
	}

	/**
	 * Returns the index of the first element equal to stringWeWantToFind, or defaultValue when
	 * none matches; a null element in the list throws.
	 */
	public static Integer getPositionInList(List<String> listToFindTheStringIn, String stringWeWantToFind, Integer defaultValue){
		Integer position = defaultValue;

		List<String> copyOflistToFindTheStringIn = new ArrayList<String>(listToFindTheStringIn);

		Integer i = 0;
		for (String stringInList : copyOflistToFindTheStringIn) {
			if (stringInList.equals(stringWeWantToFind)) {
				position = i;
				break;
			}
			i++;
		}

		return position;
	}

	public static Integer getPositionInList(List<FeedData> listToFindTheFeedIn, FeedData feedDataWeWantToFind, Integer defaultValue){
		Integer position = defaultValue;

		List<FeedData> copyOflistToFindTheFeedDataIn = new ArrayList<FeedData>(listToFindTheFeedIn);

		Integer i = 0;
		for (FeedData singleFeedData : copyOflistToFindTheFeedDataIn) {
			// Feeds match only when type, link and timestamp are all equal; a null in any of these
			// on a list element throws.
			if (singleFeedData.getType().equals(feedDataWeWantToFind.getType())
					&& singleFeedData.getLink().equals(feedDataWeWantToFind.getLink())
					&& singleFeedData.getTimestamp().equals(feedDataWeWantToFind.getTimestamp())) {
				position = i;
				break;
			}
			i++;
		}

		return position;
	}

	//return the position of a youtuber name in a list of channel infos
	public static Integer getPositionInChannelInfoList(List<ChannelInfo> listToFindTheYoutuberNameIn, String youtuberNameWeWantToFind, Integer defaultValue){
		Integer position = defaultValue;

		List<ChannelInfo> copyOflistToFindTheYoutuberNameIn = new ArrayList<ChannelInfo>(listToFindTheYoutuberNameIn);

		Integer i = 0;
		for (ChannelInfo singleChannelInfoData : copyOflistToFindTheYoutuberNameIn) {
			// Matching is by exact, case-sensitive youtuber name, and the first match wins.
			if (singleChannelInfoData.getYoutuberName().equals(youtuberNameWeWantToFind)) {
				position = i;
				break;
			}
			i++;
		}

		return position;
	}

	/**
	 * returns one string which repeats all elements of the list, each followed by '#____#'
	 */
	public static String getListAsString(List<String> listOfPositiveYoutuberFilters) {
		// For example, ["a", "b"] gives "a#____#b#____#", and an empty list gives "".
		String messageToDisplay = "";
		List <String> listWithPositiveYoutuberFiltersCopy = new ArrayList<String>(listOfPositiveYoutuberFilters);
		for (String message : listWithPositiveYoutuberFiltersCopy) {
			messageToDisplay = messageToDisplay + message+"#____#";
		}
		return messageToDisplay;
	}
}
