/*
 * Declares, as abstract methods, the settings that a concrete app configuration must supply: the
 * push sender ID, the Twitch name, the web server and appspot URLs, the title image, the YouTube
 * API key, channel and account list, the Twitter and Instagram account keys, the developer posting
 * prefixes, the thank-you and survey texts, and the colors and logo IDs. Callers read
 * configuration only through these methods, so each subclass decides where every value comes from.
 */
package app.support.unge.YoutuberData;

import app.support.unge.Youtube.YoutubeAccount;

import java.util.List;

public abstract class MainConfigClass {

    //Push messages
    public abstract String getGCM_SENDER_ID();
    //Twitch
    public abstract void setTWITCH_USER_NAME(String twitchUserName);
    /**
     * setTWITCH_USER_NAME above is the only setter in this class, so this value, unlike the
     * others, may be changed at run time.
     */
    public abstract String getTWITCH_USER_NAME();

    //Appspot
    public abstract String getAppspotUrl();
    public abstract String getWEB_SERVER_URL();

    //Title image
    public abstract String getTITLE_IMAGE_TITLE();
    /**
     * Images and logos are given as int IDs, while colors are given as strings.
     */
    public abstract int getTITLE_IMAGE_FRONT_IMAGE_ID();
    public abstract int getTITLE_IMAGE_BACK_IMAGE_ID();

    //Android Youtube Api
    public abstract String getYOUTUBE_ANDROID_API_KEY();

    //Colors base
    public abstract String getDEVELOPER_COLOR();
    public abstract String getINSTAGRAM_COLOR();
    public abstract String getTWITTER_COLOR();
    public abstract String getYOUTUBE_COLOR();
    public abstract String getYOUTUBE_BACKGROUND_COLOR();


    //List of Youtube accounts
    public abstract List<YoutubeAccount> getListOfYoutubeAccounts();


    //Channels
    public abstract String getYOUTUBE_CHANNEL_NAME();
    public abstract String getYOUTUBE_CHANNEL_ID();

    public abstract String getTWITTER_USER_NAME();
    /**
     * The consumer key and secret, the OAuth token and secret, and the callback URL are separate
     * methods, so a subclass must supply each one.
     */
    public abstract String getTWITTER_KEY_CONSUMER_KEY();
    public abstract String getTWITTER_KEY_CONSUMER_SECRET();
    public abstract String getTWITTER_KEY_OAUTH_TOKEN();
    public abstract String getTWITTER_KEY_OAUTH_SECRET();
    public abstract String getTWITTER_KEY_CALLBACK_URL();

    public abstract String getINSTAGRAM_USER_ID();
    public abstract String getINSTAGRAM_USER_NAME();

    //Developer names
    public abstract String getDEVELOPER_POSTINGPREFIX();
    public abstract String getDEVELOPER_GENERAL_POSTINGPREFIX();

    public abstract String getDEVELOPER_TWITTER_USER_NAME();

    //Thank-you text
    public abstract String getThanksText();

    //Survey
    public abstract String getSURVEY_FILTER_IDENTIFIER();
    public abstract String getSURVEY_NAME();




    //Logos
    public abstract int getDEVELOPER_TYPE_LOGO_ID();
    public abstract int getYOUTUBE_TYPE_LOGO_ID();
    public abstract int getINSTAGRAM_TYPE_LOGO_ID();
    public abstract int getTWITTER_TYPE_LOGO_ID();

    public abstract String getDEVELOPER_CHANNEL_LOGO_BACKGROUND_COLOR();
    public abstract String getYOUTUBE_CHANNEL_LOGO_BACKGROUND_COLOR();
    public abstract String getINSTAGRAM_CHANNEL_LOGO_BACKGROUND_COLOR();
    public abstract String getTWITTER_CHANNEL_LOGO_BACKGROUND_COLOR();

    /**
     * Only Instagram has its own channel logo ID here; for the other channels only a logo
     * background color is declared.
     */
    public abstract int getINSTAGRAM_CHANNEL_LOGO_ID();

    //Instagram
    public abstract String getINSTAGRAM_CLIENT_ID();
    public abstract String getINSTAGRAM_CLIENT_SECRET();
}
