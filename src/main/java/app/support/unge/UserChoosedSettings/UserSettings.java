/*
 * Reads and writes user preferences, stored as strings through SharedPreferencesHelper, with
 * static in-memory caches in front of them. Notification and filter flags live in nullable Boolean
 * fields: the first read loads from preferences and later reads use memory. Their setters update
 * memory at once and write on a new thread. Per-account flags skip any cache and go straight to
 * preferences under composite keys. Generic settings go through settingsMap, which only setSetting
 * fills, so values set in this process win over stored ones.
 */
package app.support.unge.UserChoosedSettings;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import app.concrafter.support.R;
import app.support.unge.GeneralConfig.MainConfigParameters;

import helper.BooleanHelper;
import helper.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserSettings {

    /**
     * The flag is stored as the text "true" or "false".
     */
    public static String NOTIFICATION_KEY = "notifications_enabled";

    public static String CHOOSED_COLOR_SETTING_KEY = "CHOOSED_COLOR_SETTING";



    public static boolean CHAT_NOTIFICATION_DEFAULT_VALUE = false;
    public static boolean DEVELOPER_NOTIFICATION_DEFAULT_VALUE = true;
    public static boolean TWITCH_NOTIFICATION_DEFAULT_VALUE = true;


    public static String SHOW_FEED_INFO_BOX_KEY = "SHOW_FEED_INFO_BOX";
    public static String SHOW_CHAT_INFO_BOX_KEY = "SHOW_CHAT_INFO_BOX";
    public static String SHOW_SETTINGS_INFO_BOX_KEY = "SHOW_SETTINGS_INFO_BOX";
    public static String SHOW_SUBSCRIBE_INFO_BOX_KEY = "SHOW_SUBSCRIBE_INFO_BOX";


    public static String SHOW_CHAT_NOTIFICATIONS_SETTING_KEY = "SHOW_CHAT_NOTIFICATIONS_SETTING";
    public static String SHOW_NOTIFICATIONS_SETTING_FOR_YOUTUBER_KEY_PREFIX = "SHOW_NOTIFIVATIONS_SETTING_FOR_YOUTUBER_";
    public static String NOTIFIVATION_VIBRATION_ACTIVATED_SETTING_KEY = "NOTIFIVATION_VIBRATION_ACTIVATED_SETTING";

    public static String SHOW_DEVELOPER_NOTIFIVATIONS_SETTING_KEY = "SHOW_DEVELOPER_NOTIFIVATIONS_SETTING";
    public static String SHOW_TWITCH_NOTIFICATIONS_SETTING_KEY = "SHOW_TWITCH_NOTIFIVATIONS_SETTING";

    public static String SHOW_NOTIFICATIONS_SETTING_KEY = "SHOW_NOTIFIVATIONS_SETTING";

    //filter
    public static String FILTER_KEY = "filter_activated";





    /**
     * Null means not yet loaded. Once set, reads in this process never return to preferences.
     */
    static Boolean noticationsActivated;
    static Boolean filterActivated;

    public static boolean areNoticationsActivated(Context context) {
        if(noticationsActivated==null) {
            Log.v("DataManager","noticationsActivated from shared preferences");
            // A missing value defaults to "true", so notifications are on until turned off.
            noticationsActivated = BooleanHelper.isTrue(SharedPreferencesHelper.getString(NOTIFICATION_KEY,"true",context));
        }
        // This is logged on every call, including the first load.
        Log.v("DataManager","noticationsActivated from memory");
        return noticationsActivated;
    }

    /**
     * Memory updates at once; the write runs on a new thread and saves whatever the field holds
     * when it runs, one save at a time, so the last save stores the latest state.
     */
    public static void setNoticationsActivated(boolean noticationsActivated, final Activity activity) {
        UserSettings.noticationsActivated = noticationsActivated;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (UserSettings.class) {
                    SharedPreferencesHelper.saveString(NOTIFICATION_KEY,""+UserSettings.noticationsActivated,activity);
                }
            }
        });

        thread.start();
    }

    /**
     * Returns the new state. The read may load from preferences first, then the inverted value is
     * cached and saved in the background.
     */
    public static boolean toggleNotification(Activity activity) {
        boolean currentStatus = areNoticationsActivated(activity);
        setNoticationsActivated(!currentStatus,activity);
        return !currentStatus;
    }

    public static boolean isFilterActivated(Context context) {
        if(filterActivated==null) {
            // The filter defaults to off when nothing is stored.
            filterActivated = BooleanHelper.isTrue(SharedPreferencesHelper.getString(FILTER_KEY, "false",context));
        }
        return filterActivated;
    }

    public static void setFilterActivated(boolean filterActivated, final Activity activity) {
        UserSettings.filterActivated = filterActivated;
        // Unlike the notification setter, this thread takes no lock on UserSettings.class. It
        // saves whatever the field holds when it runs.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                SharedPreferencesHelper.saveString(FILTER_KEY,""+UserSettings.filterActivated,activity);
            }
        });
        thread.start();
    }

    public static boolean toggleFilter(Activity activity) {
        boolean currentStatus = isFilterActivated(activity);
        setFilterActivated(!currentStatus,activity);
        return !currentStatus;
    }

    /**
     * The key is settingsKey, accountName and type joined by double underscores, e.g. "F", "a" and
     * "t" read "F__a__t". A missing entry reads as false, and nothing is cached.
     */
    public static boolean isSettingActivated(Context context,String accountName,String type, String settingsKey) {
        Log.v("filter settings","is true ? = "+SharedPreferencesHelper.getString(settingsKey+"__"+accountName+"__"+type,"false",context));
        return BooleanHelper.isTrue(SharedPreferencesHelper.getString(settingsKey+"__"+accountName+"__"+type,"false",context));
    }

    /**
     * No thread is started here; it saves "true" or "false" under the same composite key that
     * isSettingActivated reads.
     */
    public static void setSettingActivated(Context context, String accountName, String type, boolean filterActivated, String settingsKey) {
        SharedPreferencesHelper.saveString(settingsKey+"__"+accountName+"__"+type,""+filterActivated,context);
    }


    /**
     * Builds a new list of six hex colors on each call, so a caller's changes do not affect later
     * calls.
     */
    public static List<String> getListOfChoosableColors() {

        List<String> listOfChoosableColors = new ArrayList<>();
        listOfChoosableColors.add("#222222");
        listOfChoosableColors.add("#44aa77");
        listOfChoosableColors.add("#dd2200");
        listOfChoosableColors.add("#003378");
        listOfChoosableColors.add("#acd40d");
        listOfChoosableColors.add("#f26522");

        return listOfChoosableColors;
    }

    public static String getDefaultColor(Context context) {
        String defaultColor = null;
        try {
            // A failed lookup is printed and treated like a missing one, which falls back to the
            // primary color resource.
            defaultColor = MainConfigParameters.getSettingForString("APP_DEFAULT_COLOR",context);
        }catch(Exception e){
            e.printStackTrace();
        }

        if(defaultColor==null){
            // getColor returns an ARGB int, so the alpha byte is included. An opaque color gives
            // eight lowercase hex digits, e.g. 0xFF112233 becomes "#ff112233".
            defaultColor = "#"+Integer.toHexString(context.getResources().getColor(R.color.primary));
        }

        return defaultColor;
    }


    /**
     * Caches the value first so getSetting in this process sees it at once, then hands it to
     * SharedPreferencesHelper.saveStringInNewThread.
     */
    public static void setSetting(final Activity activity, String value, String settingsKey) {
        initSettingsMapIfNeeded();
        try {
            settingsMap.put(settingsKey, value);
            SharedPreferencesHelper.saveStringInNewThread(settingsKey,value,activity);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Created lazily by initSettingsMapIfNeeded. It holds only keys written through setSetting, in
     * a plain HashMap with no locking.
     */
    public static Map<String,String> settingsMap = null;

    private static void initSettingsMapIfNeeded() {
        if(settingsMap==null) {
            settingsMap = new HashMap<>();
        }
    }

    /**
     * Memory wins over preferences. A value not set in this process is read from preferences on
     * each call without being cached, and any exception returns defaultValue.
     */
    public static String getSetting(final Activity activity, String defaultValue, String settingsKey) {
        initSettingsMapIfNeeded();
        String setting;
        try{
            setting=settingsMap.get(settingsKey);
            if(setting==null) {
                setting = SharedPreferencesHelper.getString(settingsKey, defaultValue, activity);
            }
        }catch(Exception e){
            e.printStackTrace();
            setting = defaultValue;
        }
        return setting;
    }

    /**
     * Same lookup as the Activity overload, for any Context.
     */
    public static String getSetting(final Context activity, String defaultValue, String settingsKey) {
        initSettingsMapIfNeeded();
        String setting;
        try{
            setting=settingsMap.get(settingsKey);
            if(setting==null) {
                setting = SharedPreferencesHelper.getString(settingsKey, defaultValue, activity);
            }
        }catch(Exception e){
            e.printStackTrace();
            setting = defaultValue;
        }
        return setting;
    }

    /**
     * defaultValue goes to the preferences lookup as text, e.g. true becomes "true". The cached or
     * stored string is then turned into a boolean by BooleanHelper.isTrue, and exceptions keep
     * defaultValue.
     */
    public static boolean getSettingsBoolean(final Context activity, boolean defaultValue, String settingsKey) {
        initSettingsMapIfNeeded();
        boolean setting = defaultValue;
        try{
            String settingValue = settingsMap.get(settingsKey);
            if(settingValue!=null) {
                setting = BooleanHelper.isTrue(settingValue);
            }else{
                setting = BooleanHelper.isTrue(SharedPreferencesHelper.getString(settingsKey, ""+defaultValue, activity));
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return setting;
    }

    /**
     * Same lookup as the Context overload, for an Activity.
     */
    public static boolean getSettingsBoolean(final Activity activity, boolean defaultValue, String settingsKey) {
        initSettingsMapIfNeeded();
        boolean setting = defaultValue;
        try{
            String settingValue = settingsMap.get(settingsKey);
            if(settingValue!=null) {
                setting = BooleanHelper.isTrue(settingValue);
            }else{
                setting = BooleanHelper.isTrue(SharedPreferencesHelper.getString(settingsKey, ""+defaultValue, activity));
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return setting;
    }
}
