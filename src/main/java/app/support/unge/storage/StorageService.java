/*
 * Reads and writes string settings through an in-memory map placed in front of SharedPreferences.
 * Writes go to the map at once and to SharedPreferences through saveStringInNewThread. Reads check
 * the map first and fall back to SharedPreferences, passing along the caller's default. Every
 * public method creates the map on first use before touching it.
 */
package app.support.unge.storage;

import android.app.Activity;
import android.content.Context;

import helper.BooleanHelper;
import helper.SharedPreferencesHelper;

import java.util.HashMap;
import java.util.Map;

public class StorageService {

    public static String NUMBER_OF_CURRENT_USERS_STORAGE_KEY = "NUMBER_OF_CURRENT_USERS_STORAGE_KEY";

    public  static String NOTIFICATION_KEY = "notifications_enabled";
    static Boolean noticationsActivated;
    /**
     * Values read from SharedPreferences are never put here; the map only holds keys written
     * through setStoredValue while this process runs.
     */
    public static Map<String, String> storedValueMap = null;


    public static void setStoredValue (Activity activity, String value, String storedValueKey){
        initStoredValueMapIfNeeded();
        try {
            // The map is updated first, so reads in this process get the new value from the map
            // without waiting on SharedPreferences.
            storedValueMap.put(storedValueKey, value);
            SharedPreferencesHelper.saveStringInNewThread(storedValueKey, value, activity);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private static void initStoredValueMapIfNeeded() {
        if (storedValueMap == null){
            storedValueMap = new HashMap<>();
        }
    }

    public static String getStoredValue (Activity activity, String defaultValue, String storedValueKey){
        initStoredValueMapIfNeeded();
        String value = defaultValue;
        try {
            value = storedValueMap.get(storedValueKey);
            // A null from the map means this process has not set the key, so the lookup moves to
            // SharedPreferences with the default passed along.
            if (value == null) {
                value = SharedPreferencesHelper.getString(storedValueKey, defaultValue, activity);
            }
        }catch (Exception e ){
            e.printStackTrace();
            value = defaultValue;
        }

        return value;
    }

    /**
     * Same lookup as the Activity overload, for callers that only hold a Context.
     */
    public static String getStoredValue (Context activity, String defaultValue, String storedValueKey){
        initStoredValueMapIfNeeded();
        String value = defaultValue;
        try {
            value = storedValueMap.get(storedValueKey);
            if (value == null) {
                value = SharedPreferencesHelper.getString(storedValueKey, defaultValue, activity);
            }
        }catch (Exception e ){
            e.printStackTrace();
            value = defaultValue;
        }

        return value;
    }

    public static boolean getStoredValuesBoolean(Context activity, boolean defaultValue, String storedValueKey) {
        initStoredValueMapIfNeeded();
        try {
            String storingValue = storedValueMap.get(storedValueKey);
            if (storingValue != null) {
                defaultValue = BooleanHelper.isTrue(storingValue);
            } else {
                // The default is passed as its text, "true" or "false", so a missing key goes
                // through BooleanHelper.isTrue just like a stored one.
                defaultValue = BooleanHelper.isTrue(SharedPreferencesHelper.getString(storedValueKey, defaultValue + "", activity));
            }
            return defaultValue;
        }catch (Exception e ){
            e.printStackTrace();
        }
        return defaultValue;
    }

}
