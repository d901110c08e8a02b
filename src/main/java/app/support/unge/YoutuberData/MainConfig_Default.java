/*
 * Supplies one creator's configuration by overriding MainConfigClass getters from three sources.
 * The first source is the constructor arguments: the YouTube accounts, Twitter name, Instagram id
 * and Twitch name. The second is field values set at declaration. The third is settings looked up
 * by key through MainConfigParameters with the stored Activity. Settings-backed getters look the
 * value up on every call and keep no cache. The channel id and name getters are derived from the
 * first YouTube account in the list.
 */
package app.support.unge.YoutuberData;

import android.app.Activity;

import app.support.unge.GeneralConfig.MainConfigParameters;
import app.support.unge.Youtube.YoutubeAccount;

import java.util.List;

/**
 * Default Main config.
 */
public class MainConfig_Default extends MainConfigClass {

    /**
     * getYOUTUBE_CHANNEL_ID and getYOUTUBE_CHANNEL_NAME read only element 0, so the order the
     * caller builds this list in decides which account those getters report.
     */
    List<YoutubeAccount> listOfYoutubeAccounts = null;

    public String TWITTER_USER_NAME = null;
    public String INSTAGRAM_USER_ID =  null;
    public String TWITCH_USER_NAME = null;

    /**
     * Every settings-backed getter passes this to MainConfigParameters.getSettingForString, so it
     * must stay usable as long as those getters are called.
     */
    Activity activity = null;

    /**
     * Stores the arguments as given without checks; a null argument is kept and returned unchanged
     * by the matching getter.
     */
    public MainConfig_Default(List<YoutubeAccount> listOfYoutubeAccounts, String TWITTER_USER_NAME, String INSTAGRAM_USER_ID, String TWITCH_USER_NAME, Activity activity){
        this.listOfYoutubeAccounts = listOfYoutubeAccounts;
        this.TWITTER_USER_NAME = TWITTER_USER_NAME;
        this.INSTAGRAM_USER_ID = INSTAGRAM_USER_ID;
        this.TWITCH_USER_NAME = TWITCH_USER_NAME;
        this.activity = activity;
    }

    @Override
    public List<YoutubeAccount> getListOfYoutubeAccounts() {
        return listOfYoutubeAccounts;
    }

    @Override
    public String getWEB_SERVER_URL() {
        return "";
    }

    @Override
    public String getGCM_SENDER_ID() {
        // This key and the four Twitter key getters below use literal strings rather than
        // MainConfigParameters constants, so renaming one of these settings means editing the
        // literal here.
        return MainConfigParameters.getSettingForString("GCM_SENDER_ID", activity);
    }

    @Override
    public String getAppspotUrl() {
        return MainConfigParameters.getSettingForString(MainConfigParameters.APPSPOT_URL_PARAMETER_NAME, activity);
    }

    @Override
    public String getThanksText() {
        return MainConfigParameters.getSettingForString(MainConfigParameters.THANKS_TEXT_PARAMETER_NAME, activity);
    }

    /**
     * Final fields like this one are fixed for every instance. Non-final public fields further
     * down, such as TITLE_IMAGE_TITLE or SURVEY_NAME, can be reassigned by code holding the
     * object, and their getters then return the new value.
     */
    public final String TWITTER_COLOR = "#55acee";
    @Override
    public String getTWITTER_COLOR() {
        return TWITTER_COLOR;
    }

    @Override
    public String getTWITTER_USER_NAME() {
        return TWITTER_USER_NAME;
    }

    @Override
    public String getTWITTER_KEY_CONSUMER_KEY() {
        return MainConfigParameters.getSettingForString("TWITTER_KEY_CONSUMER_KEY", activity);
    }

    @Override
    public String getTWITTER_KEY_CONSUMER_SECRET() {
        return MainConfigParameters.getSettingForString("TWITTER_KEY_CONSUMER_SECRET", activity);
    }

    @Override
    public String getTWITTER_KEY_OAUTH_TOKEN() {
        return MainConfigParameters.getSettingForString("TWITTER_KEY_OAUTH_TOKEN", activity);
    }

    @Override
    public String getTWITTER_KEY_OAUTH_SECRET() {
        return MainConfigParameters.getSettingForString("TWITTER_KEY_OAUTH_SECRET", activity);
    }

    public final String TWITTER_CHANNEL_LOGO_BACKGROUND_COLOR = "#00000000";
    @Override
    public String getTWITTER_CHANNEL_LOGO_BACKGROUND_COLOR() {
        return TWITTER_CHANNEL_LOGO_BACKGROUND_COLOR;
    }

    public final String TWITTER_KEY_CALLBACK_URL = "";
    @Override
    public String getTWITTER_KEY_CALLBACK_URL() {
        return TWITTER_KEY_CALLBACK_URL;
    }

    public final int TWITTER_TYPE_LOGO_ID = 0;
    @Override
    public int getTWITTER_TYPE_LOGO_ID() {
        return TWITTER_TYPE_LOGO_ID;
    }

    /**
     * Fixed here and independent of INSTAGRAM_USER_ID, which comes from the constructor, so the
     * two values are not tied to each other.
     */
    public final String INSTAGRAM_USER_NAME = "exampledev";
    public final String INSTAGRAM_COLOR = "#004879";
    @Override
    public String getINSTAGRAM_COLOR() {
        return INSTAGRAM_COLOR;
    }

    @Override
    public String getINSTAGRAM_USER_NAME() {
        return INSTAGRAM_USER_NAME;
    }

    public final int INSTAGRAM_CHANNEL_LOGO_ID = 0;
    @Override
    public int getINSTAGRAM_CHANNEL_LOGO_ID() {
        return INSTAGRAM_CHANNEL_LOGO_ID;
    }

    public final String INSTAGRAM_CHANNEL_LOGO_BACKGROUND_COLOR = "#00000000";
    @Override
    public String getINSTAGRAM_CHANNEL_LOGO_BACKGROUND_COLOR() {
        return INSTAGRAM_CHANNEL_LOGO_BACKGROUND_COLOR;
    }

    @Override
    public String getINSTAGRAM_USER_ID() {
        return INSTAGRAM_USER_ID;
    }

    @Override
    public String getINSTAGRAM_CLIENT_ID() {
        return MainConfigParameters.getSettingForString(MainConfigParameters.INSTAGRAM_CLIENT_ID_PARAMETER_NAME, activity);
    }

    public final int INSTAGRAM_TYPE_LOGO_ID = 0;
    @Override
    public int getINSTAGRAM_TYPE_LOGO_ID() {
        return INSTAGRAM_TYPE_LOGO_ID;
    }

    @Override
    public String getINSTAGRAM_CLIENT_SECRET() {
        return MainConfigParameters.getSettingForString(MainConfigParameters.INSTAGRAM_CLIENT_SECRET_PARAMETER_NAME, activity);
    }

    public final String YOUTUBE_COLOR = "#d92623";
    @Override
    public String getYOUTUBE_COLOR() {
        return YOUTUBE_COLOR;
    }

    public final String YOUTUBE_BACKGROUND_COLOR = "#ef0101";
    @Override
    public String getYOUTUBE_BACKGROUND_COLOR() {
        return YOUTUBE_BACKGROUND_COLOR;
    }

    public final String YOUTUBE_CHANNEL_LOGO_BACKGROUND_COLOR =  "#000000";
    @Override
    public String getYOUTUBE_CHANNEL_LOGO_BACKGROUND_COLOR() {
        return YOUTUBE_CHANNEL_LOGO_BACKGROUND_COLOR;
    }

    @Override
    public String getYOUTUBE_ANDROID_API_KEY() {
        return MainConfigParameters.getSettingForString(MainConfigParameters.YOUTUBE_ANDROID_API_KEY_PARAMETER_NAME, activity);
    }

    @Override
    public String getYOUTUBE_CHANNEL_ID() {
        String firstChannelId;
        // Reads element 0 of the account list. An empty list throws IndexOutOfBoundsException and
        // a null list throws NullPointerException; both are caught, so the stack trace is printed
        // and null is returned instead. For a list of two accounts, this returns the first
        // account's id.
        try {
            firstChannelId = getListOfYoutubeAccounts().get(0).getChannelId();
        } catch (Exception e){
            e.printStackTrace();
            firstChannelId = null;
        }
        return firstChannelId;
    }

    @Override
    public String getYOUTUBE_CHANNEL_NAME() {
        // Same first-account rule and null fallback as getYOUTUBE_CHANNEL_ID, but reading the
        // channel name.
        String firstChannelName;
        try {
            firstChannelName = getListOfYoutubeAccounts().get(0).getChannelName();
        } catch (Exception e){
            e.printStackTrace();
            firstChannelName = null;
        }
        return firstChannelName;
    }

    /**
     * Only the second name has an initializer, but as int fields both start at 0; no getter here
     * returns either one.
     */
    public int YOUTUBE_CHANNEL_LOGO_ID, YOUTUBE_SECOND_CHANNEL_LOGO_ID = 0;

    public final int YOUTUBE_TYPE_LOGO_ID = 0;

    @Override
    public int getYOUTUBE_TYPE_LOGO_ID() {
        return YOUTUBE_TYPE_LOGO_ID;
    }

    public String TITLE_IMAGE_TITLE = "";
    @Override
    public String getTITLE_IMAGE_TITLE() {
        return TITLE_IMAGE_TITLE;
    }

    public int TITLE_IMAGE_FRONT_IMAGE_ID = 0;
    @Override
    public int getTITLE_IMAGE_FRONT_IMAGE_ID() {
        return TITLE_IMAGE_FRONT_IMAGE_ID;
    }

    public int TITLE_IMAGE_BACK_IMAGE_ID = 0;

    @Override
    public int getTITLE_IMAGE_BACK_IMAGE_ID() {
        return TITLE_IMAGE_BACK_IMAGE_ID;
    }

    public String SURVEY_FILTER_IDENTIFIER = "ALL_SURVEYS";
    @Override
    public String getSURVEY_FILTER_IDENTIFIER() {
        return SURVEY_FILTER_IDENTIFIER;
    }

    public String SURVEY_NAME = "Example";
    @Override
    public String getSURVEY_NAME() {
        return SURVEY_NAME;
    }

    public String DEVELOPER_TWITTER_USER_NAME =  "Exampledev";;
    @Override
    public String getDEVELOPER_TWITTER_USER_NAME() {
        return DEVELOPER_TWITTER_USER_NAME;
    }

    public String DEVELOPER_CHANNEL_LOGO_BACKGROUND_COLOR =  "#00000000";;
    @Override
    public String getDEVELOPER_CHANNEL_LOGO_BACKGROUND_COLOR() {
        return DEVELOPER_CHANNEL_LOGO_BACKGROUND_COLOR;
    }

    public int DEVELOPER_TYPE_LOGO_ID =  0;

    @Override
    public int getDEVELOPER_TYPE_LOGO_ID() {
        return DEVELOPER_TYPE_LOGO_ID;
    }

    public final String DEVELOPER_COLOR = "#3280ff";
    @Override
    public String getDEVELOPER_COLOR() {
        return DEVELOPER_COLOR;
    }

    /**
     * Returned verbatim, trailing colon and space included, so callers can append text directly.
     */
    public String DEVELOPER_POSTINGPREFIX = "#ungeschaut_app_plus: ";
    @Override
    public String getDEVELOPER_POSTINGPREFIX() {
        return DEVELOPER_POSTINGPREFIX;
    }

    public String DEVELOPER_GENERAL_POSTINGPREFIX = "#all_apps2 : ";

    @Override
    public String getDEVELOPER_GENERAL_POSTINGPREFIX() {
        return DEVELOPER_GENERAL_POSTINGPREFIX;
    }

    @Override
    public String getTWITCH_USER_NAME() {
        return TWITCH_USER_NAME;
    }

    @Override
    public void setTWITCH_USER_NAME(String TWITCH_USER_NAME) {
        // The only setter; later getTWITCH_USER_NAME calls return this value instead of the
        // constructor's.
        this.TWITCH_USER_NAME = TWITCH_USER_NAME;
    }
}
