/*
 * Turns raw Twitter, Instagram and YouTube data into FeedData lists and saves a youtuber's feed as
 * JSON in SharedPreferences. Each getFeedDataListFrom method looks up the youtuber's config,
 * passes the parsing to the platform service and wraps each parsed item in a FeedData. Storing
 * first copies and sorts the list (titles first, then newest), then removes entries whose filter
 * key is in the storage filters. It then keeps the first 50 and writes them under a prefixed key.
 * Sorting must come before the cut, or the kept entries would not be the newest.
 */
package app.support.unge.FeedStuff;

import android.app.Activity;
import android.util.Log;

import app.support.unge.Filter.StorageFilterConfig;
import app.support.unge.Instagram.InstagramData;
import app.support.unge.Instagram.InstagramService;
import app.support.unge.Twitter.TweetData;
import app.support.unge.Twitter.TwitterService;
import app.support.unge.Youtube.Channel;
import app.support.unge.Youtube.YoutubeAccount;
import app.support.unge.Youtube.YoutubeService;
import app.support.unge.Youtube.YoutubeVideo;
import app.support.unge.YoutuberData.MainConfigClass;
import app.support.unge.YoutuberData.YoutuberAccountDataService;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import helper.SharedPreferencesHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import twitter4j.Status;

public class FeedDataService
{
    /**
     * Largest number of entries written by storeFilteredAndReducedDataForYoutuber.
     */
    private static int REDUCED_FEEDLIST_DEFAULT_VALUE = 50;
    /**
     * Joined to the name with no separator, so "X" is stored under "COMPLETE_FEED_LIST_KEYX".
     */
    private static String COMPLETE_FEED_LIST_KEY_PREFIX = "COMPLETE_FEED_LIST_KEY";

    /**
     * If wrapping fails partway, the catch returns the entries built so far. A null tweet list
     * from TwitterService makes the loop throw at once, and the method returns an empty list.
     */
    public static List<FeedData> getFeedDataListFromTwitter(Integer type, List<Status> tweetStatuses, Activity activity, String youtuberDisplayName)
    {
        MainConfigClass mainConfigSettings = YoutuberAccountDataService.getMainConfigClassByDisplayedName(youtuberDisplayName, activity);
        List<TweetData> listOfTweetData = TwitterService.getListOfTweets(type, tweetStatuses, mainConfigSettings.getTWITTER_USER_NAME(),
                activity, mainConfigSettings);

        List<FeedData> listOfFeedData = new ArrayList<>();
        try
        {
            for (TweetData tweetData : listOfTweetData)
            {
                FeedData feedDataForList = new FeedData(tweetData, youtuberDisplayName, activity);
                listOfFeedData.add(feedDataForList);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return listOfFeedData;
    }

    /**
     * Follows the same flow as the Twitter method: partial results on failure, and an empty list
     * if InstagramService returns null.
     */
    public static List<FeedData> getFeedDataListFromInstagram(Integer type, String instagramResponseAsString, Activity activity, String youtuberDisplayName)
    {
        MainConfigClass mainConfigSettings = YoutuberAccountDataService.getMainConfigClassByDisplayedName(youtuberDisplayName, activity);
        List<InstagramData> listOfInstagramData = InstagramService.getListOfFeeds(type, instagramResponseAsString, mainConfigSettings.getINSTAGRAM_USER_ID(),
                activity, mainConfigSettings);

        List<FeedData> listOfFeedData = new ArrayList<>();
        try
        {
            for (InstagramData instagramData : listOfInstagramData)
            {
                FeedData feedDataForList = new FeedData(instagramData, youtuberDisplayName, activity);
                listOfFeedData.add(feedDataForList);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return listOfFeedData;
    }

    /**
     * A null channel or video list throws inside the try, so the method returns an empty list
     * instead of failing.
     */
    public static List<FeedData> getFeedDataListFromYoutube(Integer type, String results, YoutubeAccount youtubeAccount, int amountOfImportedVideos, Activity activity, String youtuberDisplayName)
    {
        MainConfigClass mainConfigSettings = YoutuberAccountDataService.getMainConfigClassByDisplayedName(youtuberDisplayName, activity);
        Channel channel = YoutubeService.getChannelContentForChannelId(type, results, youtubeAccount, amountOfImportedVideos, true,
                activity, mainConfigSettings);

        List<FeedData> listOfFeedData = new ArrayList<>();
        try
        {
            Log.v("MainActivity", "start updating feed list with youtube data");

            List<YoutubeVideo> listOfYoutubeVideos = channel.getListOfYoutubeVideoVideos();
            Log.v("MainActivity", "we got " + listOfYoutubeVideos.size() + " youtube videos");

            for (YoutubeVideo youtubeVideo : listOfYoutubeVideos)
            {
                FeedData feedDataForList = new FeedData(youtubeVideo, youtuberDisplayName, activity);
                listOfFeedData.add(feedDataForList);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return listOfFeedData;
    }

    public static boolean storeFilteredAndReducedDataForYoutuber(List<FeedData> listOfFeedData, String displayedYoutuberName, Activity activity)
    {
        MainConfigClass mainConfigSettings = YoutuberAccountDataService.getMainConfigClassByDisplayedName(displayedYoutuberName, activity);

        // Sorting a copy leaves the caller's list in its original order.
        List<FeedData> completeDataSetForConversionToJson = new ArrayList<FeedData>(listOfFeedData){};

        //sort in correct order
        Collections.sort(completeDataSetForConversionToJson);

        //filter and reduce the feed entries before storing them
        List<FeedData> forStorageFilteredDataSetForConversionToJson = getListOfFilteredFeedElements(completeDataSetForConversionToJson, mainConfigSettings);
        // Cutting after filtering gives all 50 slots to entries that survive the storage filters.
        List<FeedData> maybeReducedDataSetForConversionToJson = getFirstNumberOfListElements(forStorageFilteredDataSetForConversionToJson, REDUCED_FEEDLIST_DEFAULT_VALUE);

        String storingKeyForListOfFeedData = getStoringKeyForListOfFeedData(displayedYoutuberName);
        // Returns false, and writes nothing, when JSON conversion fails.
        return storeFeedData(maybeReducedDataSetForConversionToJson, storingKeyForListOfFeedData, mainConfigSettings, activity);
    }

    private static String getStoringKeyForListOfFeedData(String youtuberName)
    {
        return COMPLETE_FEED_LIST_KEY_PREFIX + youtuberName;
    }

    private static boolean storeFeedData(List<FeedData> listOfFeedData, String key, MainConfigClass mainConfigSettings, Activity activity)
    {
        boolean returnValue = false;
        String json = getFeedListAsJson(listOfFeedData);
        if (json != null)
        {
            SharedPreferencesHelper.saveString(key, json, activity);
            returnValue = true;
        }
        return returnValue;
    }

    /**
     * The TypeToken passes the generic List<FeedData> type to Gson so each element is serialised
     * as FeedData. OutOfMemoryError is an Error, not an Exception, so it needs its own catch. Both
     * failures return null.
     */
    private static String getFeedListAsJson(List<FeedData> listOfFeedData)
    {
        try
        {
            Gson gson = new Gson();
            Type listOfTestObject = new TypeToken<List<FeedData>>()
            {
            }.getType();

            List<FeedData> completeDataSetForConversionToJson = new ArrayList<FeedData>(listOfFeedData){};
            return gson.toJson(completeDataSetForConversionToJson, listOfTestObject);
        }
        catch (OutOfMemoryError ex)
        {
            ex.printStackTrace();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Keeps the input order and removes only entries whose key exactly equals one of the filter
     * strings.
     */
    public static List<FeedData> getListOfFilteredFeedElements(List<FeedData> unfilteredListOfFeedEntries, MainConfigClass mainConfigSettings)
    {
        List<FeedData> reducedListOfFeedEntries = new ArrayList<>();

        List<String> storageFilters = StorageFilterConfig.getListOfStorageFilters(mainConfigSettings);
        for (FeedData feedData : unfilteredListOfFeedEntries)
        {
            if (!storageFilters.contains(feedData.getFilterKey()))
            {
                reducedListOfFeedEntries.add(feedData);
            }
        }

        return reducedListOfFeedEntries;
    }

    /**
     * Returns a new list of at most numberOfElementsToImport entries from the front. For example,
     * 120 entries with a limit of 50 yield the first 50, a shorter list is copied whole, and a
     * limit of zero or less yields an empty list.
     */
    public static List<FeedData> getFirstNumberOfListElements(List<FeedData> list, int numberOfElementsToImport)
    {
        int counter = 0;
        List<FeedData> finalList = new ArrayList<>();

        for (FeedData feedData : list)
        {
            if (counter < numberOfElementsToImport)
            {
                counter++;
                finalList.add(feedData);
            }
            else
            {
                break;
            }
        }
        return finalList;
    }
}
