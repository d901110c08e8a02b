/*
 * Constants for the tags that mark line breaks, images and bold text inside theme texts, plus the
 * external-storage folder for user theme title images.
 */
package app.support.unge.Voting;

import android.os.Environment;

/**
 * Markup of theme texts and where user title images are kept.
 */
public class MySettings {
    public static final String newLineTag = "|";
    public static final String imageStartTag = "<img>";
    public static final String imageEndTag = "</img>";
    public static final String boldStartTag = "<b>";
    public static final String boldEndTag = "</b>";
    public static final String userThemeDefaultImage = "userdefault";

    public static String getUserThemeTitleImageLocationWithRoot() {
        // Rebuilt on each call from the external storage root, and ends in a slash so a file name
        // can be appended directly.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/themeImages/";
    }
}
