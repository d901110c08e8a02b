package app.support.unge.GeneralConfig;

import android.content.Context;

import helper.FileReadingHelper;

import org.json.JSONObject;

/**
 * App-wide settings, read from the JSON file mainConfigParameters.json in the assets.
 */
public class MainConfigParameters {

    /**
     * Each constant is a key looked up in the settings file.
     */
    public static final String APPSPOT_URL_PARAMETER_NAME = "APPSPOT_URL";
    public static final String GCM_SENDER_ID__REGISTRATION_PARAMETER_NAME = "GCM_SENDER_ID";
    public static final String THANKS_TEXT_PARAMETER_NAME = "THANKS_TEXT";
    public static final String INSTAGRAM_CLIENT_ID_PARAMETER_NAME = "INSTAGRAM_CLIENT_ID";
    public static final String INSTAGRAM_CLIENT_SECRET_PARAMETER_NAME = "INSTAGRAM_CLIENT_SECRET";
    public static final String YOUTUBE_ANDROID_API_KEY_PARAMETER_NAME = "YOUTUBE_ANDROID_API_KEY";
    public static final String DEVELOPER_YOUTUBER_NAME_PARAMETER_NAME = "DEVELOPER_YOUTUBER_NAME";

    private static final String SETTINGS_FILE_NAME = "mainConfigParameters.json";

    /**
     * Parsed once per process; the file ships with the app and does not change.
     */
    private static JSONObject settings;

    /**
     * Returns the value stored under the name, or null when the file has no such setting.
     */
    public static String getSettingForString(String name, Context context) {
        if (settings == null) {
            try {
                // If reading or parsing fails, settings stays null, so the next call tries the
                // file again.
                settings = new JSONObject(FileReadingHelper.getFileAsString(SETTINGS_FILE_NAME, context, "{}"));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        // has() is checked first because optString returns an empty string for a missing name, not
        // null.
        return settings.has(name) ? settings.optString(name) : null;
    }
}
