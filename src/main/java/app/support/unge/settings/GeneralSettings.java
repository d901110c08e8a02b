/*
 * Holds mutable app-wide limits; the last one is 120000 ms, or two minutes.
 */
package app.support.unge.settings;

public class GeneralSettings {

    public static int numberOfStoredFeeds = 50;

    public static int numberOfImportedYoutubeVideos = 15;

    public static long minTimeDifferenceFromLastUpdateForCertainYoutuberInOrderToUpdateFeed = 2*60*1000;
}
