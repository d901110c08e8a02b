/*
 * Persists user and feed state in shared preferences through SharedPreferencesHelper and mirrors
 * several values in static fields, so it works as a process-wide store with no instances. Getters
 * for the registration id, per-youtuber timestamps and chat timestamps check the in-memory copy
 * first and fall back to storage, while setters write storage and memory together. Timestamps are
 * kept as decimal strings of System.currentTimeMillis and turned back into ages in milliseconds by
 * the time-difference methods. Saving the user name also pushes it into the settings screen's text
 * field.
 */
package app.support.unge;

import android.app.Activity;
import android.util.Log;

import app.support.unge.ViewPagerStuff.SettingsFragment;

import helper.BooleanHelper;
import helper.LongHelper;
import helper.SharedPreferencesHelper;

import java.util.HashMap;
import java.util.List;

public class DataManager {

    private static String userName;
    private static String registeredId;
    public static List<User> listOfUsers;
    public static List<Video> listOfWatchedVideos;
    private static Long lastTimeUpdatedFeed;


    private static String userNameKey = "userName";
    private static String userListKey = "userListJson";
    private static String lastTimeUpdatedFeedKey = "userListJson";
    public static String videoListKey = "videoListJson";
    public static List<Video> listOfVideos;
    private static String IS_REGISTERED_KEY = "Is_user_registered";
    private static boolean registrationSkipped;
    private static String GOOOGLE_CLOUD_MESSAGING_REGISTERED_ID_KEY = "GOOOGLE_CLOUD_MESSAGING_REGISTERED_ID";
    private static final String IS_REGISTRATION_SKIPPED_KEY = "is_registration_skipped";
    /**
     * In-memory cache of per-youtuber timestamps keyed by display name, created lazily by the init
     * method. Only the setter fills it, so after a restart every lookup goes to storage until that
     * youtuber is stamped again.
     */
    private static HashMap<String, String> mapOfDisplayedYoutuberNamesToLastUpdateOfFeedlistTimeStamp;
    private static String LAST_UPDATE_OF_FEEDLIST_PREFIX = "LAST_UPDATE_OF_FEEDLIST__";
    /**
     * The latest and before-latest chat timestamps live only in memory for this process, while
     * storage keeps just the latest one.
     */
    public static String lastUpdateOfFeedForChatTimestampString = null;
    public static String beforeLastUpdateOfFeedForChatTimestampString = null;
    public static String CHAT_TAG = "__CHAT__";


    /**
     * Always reads from preferences and overwrites the cached field, so the result is the last
     * saved name, or null if none was saved.
     */
    public static String getUserName(Activity activity) {
        userName = SharedPreferencesHelper.getString(userNameKey, null, activity);
        return userName;
    }

    /**
     * Writes storage and then memory, so later getRegisteredId calls in this process are answered
     * from memory.
     */
    public static void setRegisteredId(String registeredId, Activity activity) {
        SharedPreferencesHelper.saveString(GOOOGLE_CLOUD_MESSAGING_REGISTERED_ID_KEY, registeredId, activity);
        DataManager.registeredId = registeredId;
    }

    /**
     * A value read from preferences is not copied back into the field, so calls keep taking the
     * storage path until setRegisteredId runs. The result is null when neither memory nor storage
     * holds an id.
     */
    public static String getRegisteredId(Activity activity) {
        String registeredId;
        if (DataManager.registeredId != null) {
            Log.v("DataManager", "getRegisteredId from memory");
            registeredId = DataManager.registeredId;
        } else {
            Log.v("DataManager", "getRegisteredId from shared preferences");
            registeredId = SharedPreferencesHelper.getString(GOOOGLE_CLOUD_MESSAGING_REGISTERED_ID_KEY, null, activity);
        }
        return registeredId;
    }

    public static void setUserName(String userName, Activity activity) {
        SharedPreferencesHelper.saveString(userNameKey, userName, activity);
        Log.v("userName", "saved userName:" + userName);
        DataManager.userName = userName;

        // The text field is a static reference on SettingsFragment that may not exist yet, so any
        // exception here is caught and printed, and the name already saved above stays saved.
        try {
            // Null and empty names both clear the field.
            if (userName == null || (userName != null && userName.equals(""))) {
                SettingsFragment.userNameEditText.setText("");
            } else {
                SettingsFragment.userNameEditText.setText("" + userName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The value is stored as a decimal string under lastTimeUpdatedFeedKey + DIVIDER + identifier,
     * so identifier "main" gives the key "userListJson+__+main".
     * getGeneralLastUpdateOfFeedTimestampString reads that same key.
     */
    public static void setLastTimeUpdatedFeed(String identifierString, long lastTimeUpdatedFeed, Activity activity) {
        SharedPreferencesHelper.saveString(lastTimeUpdatedFeedKey + DIVIDER + identifierString, "" + lastTimeUpdatedFeed, activity);
        DataManager.lastTimeUpdatedFeed = lastTimeUpdatedFeed;
    }

    private static final String DIVIDER = "+__+";

    /**
     * setRegistrationSkipped stores the flag as the text "true" or "false", and BooleanHelper
     * parses it back. When nothing is stored, null goes to the helper.
     */
    public static boolean isRegistrationSkipped(Activity activity) {
        return BooleanHelper.isTrue(
                SharedPreferencesHelper.getString(IS_REGISTRATION_SKIPPED_KEY, null, activity)
        );
    }

    public static void setRegistrationSkipped(boolean skipped, Activity activity) {
        SharedPreferencesHelper.saveString(IS_REGISTRATION_SKIPPED_KEY, "" + skipped, activity);
    }


    /**
     * Depends only on the stored registration id, not on the flag written by setIsRegistered.
     */
    public static boolean isRegistered(Activity activity) {
        String registeredId = getRegisteredId(activity);
        return registeredId != null;
    }

    /**
     * Writes "true" only when asked to, so passing false leaves any earlier stored value in place.
     * Returns true in every case.
     */
    public static boolean setIsRegistered(boolean isRegistered, Activity activity) {
        if (isRegistered == true) {
            SharedPreferencesHelper.saveString(IS_REGISTERED_KEY, "true", activity);
        }
        return true;
    }

    /**
     * A map hit wins. On a miss the value is read from storage under the prefix plus the display
     * name but is not added to the map. The result is null if the youtuber was never stamped.
     */
    public static String getLastUpdateOfFeedForCertainYoutuberTimestampString(String youtuberDisplayName, Activity activity) {
        initMapOfDisplayedYoutuberNamesToLastUpdateOfFeedListTimeStampIfNeeded();
        String lastUpdateOfFeedForCertainYoutuber;
        String keyOfLastUpdateOfFeedForCertainYoutuber = LAST_UPDATE_OF_FEEDLIST_PREFIX + youtuberDisplayName;
        lastUpdateOfFeedForCertainYoutuber = mapOfDisplayedYoutuberNamesToLastUpdateOfFeedlistTimeStamp.get(youtuberDisplayName);
        if (lastUpdateOfFeedForCertainYoutuber != null) {
            Log.v("TimestampMap", "got last update from map");
        } else {
            Log.v("TimestampMap", "got last update from storage");
            lastUpdateOfFeedForCertainYoutuber = SharedPreferencesHelper.getString(keyOfLastUpdateOfFeedForCertainYoutuber, null, activity);
        }
        return lastUpdateOfFeedForCertainYoutuber;
    }

    /**
     * Prefers the before-latest in-memory value. Trace: a set at t1 leaves before null and latest
     * t1, so this returns t1; a second set at t2 makes before t1 and latest t2, and this still
     * returns t1. Only when memory holds neither value is the stored latest read.
     */
    public static String getLastUpdateOfFeedForChatTimestampString(Activity activity) {
        String lastUpdateOfFeedForChatString;
        String keyOfLastUpdateOfFeedForChat = LAST_UPDATE_OF_FEEDLIST_PREFIX +
                CHAT_TAG;

        if (beforeLastUpdateOfFeedForChatTimestampString != null){
            Log.v("LastChatUpdateTimestamp", "got BEFORE last chat update from memory");
            lastUpdateOfFeedForChatString = beforeLastUpdateOfFeedForChatTimestampString;
        }else if (lastUpdateOfFeedForChatTimestampString != null) {
            Log.v("LastChatUpdateTimestamp", "got last chat update from memory");
            lastUpdateOfFeedForChatString = lastUpdateOfFeedForChatTimestampString;
        } else {
            Log.v("LastChatUpdateTimestamp", "got last chat update from storage");
            lastUpdateOfFeedForChatString = SharedPreferencesHelper.getString(keyOfLastUpdateOfFeedForChat, null, activity);
        }
        return lastUpdateOfFeedForChatString;
    }

    /**
     * Moves the current in-memory value into the before-latest slot before stamping the new one,
     * and only the newest is written to storage. Always returns true.
     */
    public static boolean setLastUpdateOfFeedForChatTimestampString(Activity activity) {
        beforeLastUpdateOfFeedForChatTimestampString = lastUpdateOfFeedForChatTimestampString;

        String keyOfLastUpdateOfFeedForChat = LAST_UPDATE_OF_FEEDLIST_PREFIX + CHAT_TAG;
        Log.v("LastChatUpdateTimestamp", "set last update for chat");
        lastUpdateOfFeedForChatTimestampString = "" + System.currentTimeMillis();
        Log.v("LastChatUpdateTimestamp", "put last update to storage");
        SharedPreferencesHelper.saveString(keyOfLastUpdateOfFeedForChat, lastUpdateOfFeedForChatTimestampString, activity);
        return true;
    }

    private static void initMapOfDisplayedYoutuberNamesToLastUpdateOfFeedListTimeStampIfNeeded() {
        if (mapOfDisplayedYoutuberNamesToLastUpdateOfFeedlistTimeStamp == null) {
            mapOfDisplayedYoutuberNamesToLastUpdateOfFeedlistTimeStamp = new HashMap<>();
        }
    }

    /**
     * Stamps the current time into both the map and storage, so the next getter call in this
     * process hits the map. Always returns true.
     */
    public static boolean setLastUpdateOfFeedForCertainYoutuberTimestampString(String youtuberDisplayName, Activity activity) {
        initMapOfDisplayedYoutuberNamesToLastUpdateOfFeedListTimeStampIfNeeded();
        String lastUpdateOfFeedForCertainYoutuber;
        String keyOfLastUpdateOfFeedForCertainYoutuber = LAST_UPDATE_OF_FEEDLIST_PREFIX + youtuberDisplayName;
        lastUpdateOfFeedForCertainYoutuber = "" + System.currentTimeMillis();
        if (lastUpdateOfFeedForCertainYoutuber != null) {
            Log.v("TimestampMap", "put last update to map");
            mapOfDisplayedYoutuberNamesToLastUpdateOfFeedlistTimeStamp.put(youtuberDisplayName, lastUpdateOfFeedForCertainYoutuber);
        }
        Log.v("TimestampMap", "put last update to storage");
        SharedPreferencesHelper.saveString(keyOfLastUpdateOfFeedForCertainYoutuber, lastUpdateOfFeedForCertainYoutuber, activity);
        return true;
    }

    /**
     * The age in milliseconds is now minus the stored timestamp; for example, stored "1000" and
     * now 61000 give 60000. 0L is passed as LongHelper's fallback, so wherever it falls back, the
     * result equals the current time itself.
     */
    public static long getTimeDifferenceBetweenTimeLastUpdateAndNow(String youtuberName, Activity activity) {
        long lastUpdatingTimestampForCertainYoutuber = LongHelper.getLongOf(
                DataManager.getLastUpdateOfFeedForCertainYoutuberTimestampString(youtuberName, activity),
                0L
        );
        long currentTimestamp = System.currentTimeMillis();
        long differenceFromLastUpdate = currentTimestamp - lastUpdatingTimestampForCertainYoutuber;
        return differenceFromLastUpdate;
    }

    /**
     * Same calculation as above, over the general timestamp that setLastTimeUpdatedFeed wrote for
     * this identifier.
     */
    public static long getTimeDifferenceBetweenTimeGeneralLastUpdateAndNow(Activity activity, String identifierString) {
        long lastUpdatingTimestampForCertainYoutuber = LongHelper.getLongOf(
                DataManager.getGeneralLastUpdateOfFeedTimestampString(activity, identifierString),
                0L
        );
        long currentTimestamp = System.currentTimeMillis();
        long differenceFromLastUpdate = currentTimestamp - lastUpdatingTimestampForCertainYoutuber;
        return differenceFromLastUpdate;
    }

    public static String getGeneralLastUpdateOfFeedTimestampString(Activity activity, String identifierString){
        return SharedPreferencesHelper.getString(lastTimeUpdatedFeedKey + DIVIDER + identifierString, null, activity);
    }
}
