/*
 * Holds the two positive filter lists that decide which feed entries are shown. Each list is
 * cached in a static field and mirrored as a JSON string in shared preferences. The getters load
 * lazily: the first call reads the stored JSON through GsonHelper together with a default list,
 * and later calls return the same cached list object. The setters replace the cache with a copy of
 * the given list and then write it, either on the calling thread or on a new one.
 * isFeedPositiveFiltered combines both getters.
 */
package app.support.unge.Filter;

import android.app.Activity;

import app.support.unge.FeedStuff.FeedData;
import app.support.unge.YoutuberData.DisplayedYoutuberNames;

import helper.GsonHelper;
import helper.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The feed's positive filters: an entry is shown when its youtuber and its type are both listed.
 * Kept in memory in front of the stored JSON lists.
 */
public class FilterService {

    private static final String POSITIVE_YOUTUBER_FILTERS_KEY = "POSITIVE_YOUTUBER_FILTERS";
    private static final String POSITIVE_TYPE_FILTERS_KEY = "POSITIVE_TYPE_FILTERS";

    private static List<String> listOfPositiveYoutuberFilters;
    private static List<String> listOfPositiveTypeFilters;

    public static void setListOfPositiveYoutuberFilters(List<String> list, Activity activity, boolean saveInNewThread) {
        // Copying means later changes to the caller's list do not reach the filter; the copy is
        // the object that is both cached and saved.
        listOfPositiveYoutuberFilters = new ArrayList<>(list);
        save(POSITIVE_YOUTUBER_FILTERS_KEY, listOfPositiveYoutuberFilters, activity, saveInNewThread);
    }

    /**
     * Without a stored choice every subscribed youtuber is shown.
     */
    public static List<String> getListOfPositiveYoutuberFilters(Activity activity) {
        // The cache is filled at most once per process, and after a setter runs its list is
        // returned without reading preferences again. Callers receive the cached list itself, so
        // editing the returned list changes the filter in memory without saving it.
        if (listOfPositiveYoutuberFilters == null) {
            // The default handed to GsonHelper is a fresh copy of the subscribed display names as
            // they are at the time of this first call.
            listOfPositiveYoutuberFilters = GsonHelper.getListOfStringsFromJson(
                    SharedPreferencesHelper.getString(POSITIVE_YOUTUBER_FILTERS_KEY, null, activity),
                    new ArrayList<>(DisplayedYoutuberNames.getListOfSubscribedDisplayedYoutuberNames(activity)));
        }
        return listOfPositiveYoutuberFilters;
    }

    public static void setListOfPositiveTypeFilters(List<String> list, Activity activity, boolean saveInNewThread) {
        listOfPositiveTypeFilters = new ArrayList<>(list);
        save(POSITIVE_TYPE_FILTERS_KEY, listOfPositiveTypeFilters, activity, saveInNewThread);
    }

    /**
     * Without a stored choice every type is shown.
     */
    public static List<String> getListOfPositiveTypeFilters(Activity activity) {
        if (listOfPositiveTypeFilters == null) {
            // Built from the FeedData type constants, so the entries match the getType values that
            // isFeedPositiveFiltered compares against.
            List<String> allTypes = new ArrayList<>();
            allTypes.add(FeedData.TYPE_TWITTER);
            allTypes.add(FeedData.TYPE_INSTAGRAM);
            allTypes.add(FeedData.TYPE_YOUTUBE);
            listOfPositiveTypeFilters = GsonHelper.getListOfStringsFromJson(
                    SharedPreferencesHelper.getString(POSITIVE_TYPE_FILTERS_KEY, null, activity), allTypes);
        }
        return listOfPositiveTypeFilters;
    }

    /**
     * Both lists must contain the entry's value. For example, with youtuber filters [A] and type
     * filters [TYPE_YOUTUBE], a tweet by A is hidden and a video by A is shown. Either getter may
     * read preferences on its first use.
     */
    public static boolean isFeedPositiveFiltered(FeedData feedData, Activity activity) {
        return getListOfPositiveYoutuberFilters(activity).contains(feedData.getYoutuberDisplayName())
                && getListOfPositiveTypeFilters(activity).contains(feedData.getType());
    }

    /**
     * The list is serialised before the thread choice, so the JSON reflects the list at call time
     * even when the write itself runs on a new thread.
     */
    private static void save(String key, List<String> list, Activity activity, boolean saveInNewThread) {
        String json = GsonHelper.getListOfStringsAsJson(list);
        if (saveInNewThread) {
            SharedPreferencesHelper.saveStringInNewThread(key, json, activity);
        } else {
            SharedPreferencesHelper.saveString(key, json, activity);
        }
    }
}
