/*
 * Constants for Twitter use: a shared-preferences file name, the Twitter logo drawable id, and
 * preference keys for login state and user name.
 */
package app.support.unge.Twitter;

import app.concrafter.support.R;

public class TwitterConfig {

        public static final String PREF_NAME = "userData";

        public static final int CHANNEL_LOGO_ID= R.drawable.twitterlogo;

        // Shared Preferences
        public static final String  KEY_TWITTER_LOGIN = "is_twitter_loggedin";
        public static final String  KEY_USER_NAME = "twitter_user_name";

}
