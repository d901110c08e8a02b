/*
 * Converts between JSON text and lists of strings or FeedData with Gson, and for feed lists can
 * run a pipeline before writing: per-youtuber selection, duplicate removal, sorting, filtering
 * through FilterFeedListService and truncation. Readers return the caller's default when parsing
 * yields null or throws, including on OutOfMemoryError, while the feed writers return a default
 * string on failure. The per-youtuber writer first caps entries per display name, then hands its
 * result to the general writer, so dedup, sort and filter run a second time on an already reduced
 * list. No state is kept between calls; each method builds its own Gson instance.
 */
package helper;

import android.app.Activity;
import android.util.Log;

import app.support.unge.FeedStuff.FeedData;
import app.support.unge.Filter.FilterFeedListService;
import app.support.unge.Filter.StorageFilterConfig;
import app.support.unge.YoutuberData.MainConfigClass;
import app.support.unge.YoutuberData.YoutuberAccountDataService;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
A helper class for getting JSON elements from lists or getting lists from a JSON string
 */
public class GsonHelper {


	/**
	 * Gson returns null for null or empty input and throws on malformed JSON; both cases fall
	 * through to defaultResponse, so the result is null only when defaultResponse is null.
	 */
	public static List<String> getListOfStringsFromJson(String jsonOfStringList, List<String> defaultResponse){
		List<String> elementsReceivedFromJson = null; 
		try {

			Gson gsonForList = new Gson();
			Type typeOfList = new TypeToken<List<String>>() {
			}.getType();
			elementsReceivedFromJson = gsonForList.fromJson(jsonOfStringList, typeOfList);
			Log.v("GsonHelper", "got list of strings: " + elementsReceivedFromJson+ "  from json  " );
			if(elementsReceivedFromJson != null){
				return elementsReceivedFromJson;
			}
		} catch (Exception e) {
			Log.v("GsonHelper", "failed to get list of strings from json " + jsonOfStringList);
			
		} catch (OutOfMemoryError e) {
			Log.v("GsonHelper", "failed to load list of feeds from storage due to out of memory exception");
			e.printStackTrace();
		}
		Log.v("GsonHelper", "return default list of strings: " + defaultResponse+ "  from json  " );

		return defaultResponse;
	}

	/**
	 * Writes the list as a JSON array string; a null list gives the text "null", and nothing is
	 * caught here.
	 */
	public static String getJsonOfListOfStrings(List<String> listOfStrings){

			Gson gsonForList = new Gson();
			Type typeOfList = new TypeToken<List<String>>() {
			}.getType();
			String json  = gsonForList.toJson(listOfStrings, typeOfList);
			return json;
	}


	/**
	 * Parses a stored feed list and, when filter is true, looks up the MainConfigClass for
	 * youtuberName and drops entries through FilterFeedListService. A null parse result makes the
	 * size call throw, which lands in the catch and returns defaultResponse, as does any failure
	 * in the config lookup or the filtering.
	 */
	public static List<FeedData> getListOfFeedDataFromJson(String jsonOfFeedDataList, List<FeedData> defaultResponse, boolean filter, String youtuberName, Activity activity){
		List<FeedData> listOfFilteredFeedElements = null;
		try {
			Type typeOfList = new TypeToken<List<FeedData>>() {
			}.getType();

			Gson gsonForList = new Gson();
			listOfFilteredFeedElements = gsonForList.fromJson(jsonOfFeedDataList, typeOfList);
			Log.v("gson", "we got list of feeds from storage with size:" + listOfFilteredFeedElements.size());
			if (filter) {
				MainConfigClass config = YoutuberAccountDataService.getMainConfigClassByDisplayedName(youtuberName, activity);
				listOfFilteredFeedElements = FilterFeedListService.getListOfFilteredFeedElements(listOfFilteredFeedElements,	config);
				Log.v("gson", "we got list of FILTERED feeds from storage with size:" + listOfFilteredFeedElements.size());
			}
			return listOfFilteredFeedElements;
		} catch (Exception e) {
			Log.v("GsonHelper", "failed to get list of feed data from json " + jsonOfFeedDataList);
			
		} catch (OutOfMemoryError e) {
			Log.v("GsonHelper", "failed to load list of feeds from storage due to out of memory exception");
			e.printStackTrace();
		}
			
		return defaultResponse;
	}

	/**
	 * Same parsing and fallback as the filtering overload, without any filtering; null or empty
	 * input reaches defaultResponse through the NullPointerException thrown by size().
	 */
	public static List<FeedData> getListOfFeedDataFromJson(String jsonOfFeedDataList, List<FeedData> defaultResponse){
		List<FeedData> listOfFilteredFeedElements = null;
		try {
			Type typeOfList = new TypeToken<List<FeedData>>() {
			}.getType();

			Gson gsonForList = new Gson();
			listOfFilteredFeedElements = gsonForList.fromJson(jsonOfFeedDataList, typeOfList);
			Log.v("gson", "we got list of feeds from storage with size:" + listOfFilteredFeedElements.size());

			return listOfFilteredFeedElements;
		} catch (Exception e) {
			Log.v("GsonHelper", "failed to get list of feed data from json " + jsonOfFeedDataList);


		} catch (OutOfMemoryError e) {
			Log.v("GsonHelper", "failed to load list of feeds from storage due to out of memory exception");
			e.printStackTrace();
		}

		return defaultResponse;
	}
	
	/**
	 * The order of steps matters: truncating to maxNumberOfFeedItems comes last, so filtered-out
	 * or duplicate entries never take one of the kept slots. Any exception or OutOfMemoryError,
	 * including one from a null listOfFeedData, leaves json at defaultValue. A null
	 * maxNumberOfFeedItems keeps every entry, and a null nameToFilterTheFeedFor skips the
	 * per-youtuber selection.
	 */
	public static String getJsonOfListOfFeedData(List<FeedData> listOfFeedData,
												 String defaultValue,
												 boolean sort,
												 boolean filter,
												 boolean removeDublicates,
												 Integer maxNumberOfFeedItems,
												 MainConfigClass config,
												 String nameToFilterTheFeedFor){


		String json = defaultValue;
		try {

			Gson gsonForFeedList = new Gson();

			Type typeOfListOfFeeds = new TypeToken<List<FeedData>>() {

			}.getType();

			// A working copy, so that clear and addAll below never change the caller's list.
			List<FeedData> completeDataSetForConversionToJson = new ArrayList<FeedData>(listOfFeedData){};

			//first of all select feeds of youtuber if content for youtuber is fetched
			if (nameToFilterTheFeedFor!=null){
				completeDataSetForConversionToJson = FilterFeedListService.getListOfFeedsForYoutuber(completeDataSetForConversionToJson, nameToFilterTheFeedFor);
			}

			//remove duplicated entries before sorting
			if(removeDublicates){
				List<FeedData> listOfFeedDataWithoutDublicates = new ArrayList<FeedData>(ListHelper.getListWithoutDublicates(completeDataSetForConversionToJson));

				// Refilling the same list replaces its contents with the duplicate-free copy from
				// ListHelper, which keeps the first occurrence of each feed.
				completeDataSetForConversionToJson.clear();
				completeDataSetForConversionToJson.addAll(listOfFeedDataWithoutDublicates);
			}

			if(sort){
				// Uses FeedData's natural ordering, so FeedData must be Comparable; the order set
				// here decides which entries survive truncation.
				Collections.sort(completeDataSetForConversionToJson);
			}

			if (filter){
				completeDataSetForConversionToJson = FilterFeedListService.getListOfFilteredFeedElements(completeDataSetForConversionToJson, config);
			}

			//keep only the first maxNumberOfFeedItems elements
			if (maxNumberOfFeedItems != null){
				completeDataSetForConversionToJson = ListHelper.getFirstNumberOfListElements(completeDataSetForConversionToJson, maxNumberOfFeedItems);
			}

			for (FeedData feedData : completeDataSetForConversionToJson) {
				Log.v("feedListOutPrint", "feedData.getTimestamp() " + feedData.getTimestamp()+"  feedData.getType() "+feedData.getType() + "feedData.getLink() " +feedData.getLink());
			}

			Log.v("feedListOutPrint", "completeDataSetForConversionToJson.size() " + completeDataSetForConversionToJson.size());

			// Serializing with the explicit list type makes Gson write every element as FeedData.
			json = gsonForFeedList.toJson(completeDataSetForConversionToJson, typeOfListOfFeeds);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Caps entries per youtuber display name before storage. For example, with a cap of 2 and
	 * feeds by A, A, A, B in that order, the third A is skipped, the map ends as {A=2, B=1} and
	 * maxNumberOfStoredFeedItems is 3. There is no try block, so a null list or a null cap
	 * (unboxed in the comparison) throws to the caller.
	 */
	public static String getJsonOfListOfFeedDataForAllYoutubersWithMaxPerYoutuber (List<FeedData> listOfFeedData,
																				   String defaultValue,
																				   boolean sort,
																				   boolean filter,
																				   boolean removeDublicates,
																				   Integer maxNumberOfFeedItemsPerYoutuber,
																				   MainConfigClass config){

		// Counts are held as strings and parsed back with IntegerHelper; a name seen for the first
		// time has no entry, so parsing null fails and the count falls back to 0.
		Map<String, String> countPerYoutuberMap = new HashMap<String, String>();

		List<FeedData> listOfFeedDataForStorage = new ArrayList<FeedData>(listOfFeedData);
		List<FeedData> listOfFeedDataForStorageWithMaxEntriesPerYoutuber;

		Integer maxNumberOfStoredFeedItems = 0;
		// Loaded even when filter is false, so config is read on every call.
		List<String> listOfFilters = StorageFilterConfig.getListOfStorageFilters(config);

		//remove duplicated entries before sorting
		if(removeDublicates){
			List<FeedData> listOfFeedDataWithoutDublicates = new ArrayList<FeedData>(ListHelper.getListWithoutDublicates(listOfFeedDataForStorage));

			listOfFeedDataForStorage.clear();
			listOfFeedDataForStorage.addAll(listOfFeedDataWithoutDublicates);
		}

		if(sort){
			Collections.sort(listOfFeedDataForStorage);
		}

		if (filter){
			listOfFeedDataForStorage = FilterFeedListService.getListOfFilteredFeedElements(listOfFeedDataForStorage, config);
		}

		listOfFeedDataForStorageWithMaxEntriesPerYoutuber = new ArrayList<FeedData>();

		// When sort is true, the entries kept for each youtuber are the first ones by FeedData
		// ordering rather than by input order.
		for (FeedData feed : listOfFeedDataForStorage) {
			String youtuberName = feed.getYoutuberDisplayName();

			Integer count = IntegerHelper.getInteger(countPerYoutuberMap.get(youtuberName), 0);

			//check if we reached the number of elements per Youtuber
			if(count<maxNumberOfFeedItemsPerYoutuber){
				// With filter on, a feed is kept only if its filter key is absent from the storage
				// filter list; a skipped feed does not raise its youtuber's count.
				if (filter==false || (filter==true && ( listOfFilters.contains(feed.getFilterKey())==false))) {
					listOfFeedDataForStorageWithMaxEntriesPerYoutuber.add(feed);
					countPerYoutuberMap.put(youtuberName, ""+(count+1));
					maxNumberOfStoredFeedItems++;
				}
			}
		}

		Log.v("updating feed", "countPerYoutuberMap "+countPerYoutuberMap);

		// Passing the number of kept items as the overall maximum keeps every item chosen above.
		return getJsonOfListOfFeedData (listOfFeedDataForStorageWithMaxEntriesPerYoutuber,
				defaultValue,
				sort,
				filter,
				removeDublicates,
				maxNumberOfStoredFeedItems,
				config,
				null);
	}


	/**
	 * Converts a json string to a list of strings
	 */
	public static List<String> getJsonFromListOfStrings(String jsonOfListOfStrings){

		Gson gsonForList = new Gson();

		Type typeOfList = new TypeToken<List<String>>() {
		}.getType();

		// Unlike getListOfStringsFromJson, parse errors propagate to the caller, and null or empty
		// input yields null.
		List<String> selectedYoutubersList = gsonForList.fromJson(jsonOfListOfStrings, typeOfList);
		return selectedYoutubersList;
	}


	/**
	 * Converts list of strings to a json string
	 */

	public static String getListOfStringsAsJson(List<String> list){
		
		Gson gsonForList = new Gson();
		Type typeOfList = new TypeToken<List<String>>() {
		}.getType();

		// Produces the same output as getJsonOfListOfStrings.
		String listOfStringsAsJson = gsonForList.toJson(list, typeOfList);
		return listOfStringsAsJson;
	}
	
}
