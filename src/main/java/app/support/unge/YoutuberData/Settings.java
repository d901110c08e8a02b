/*
 * Holds app-wide static limits for stored feed items and update timing, plus a shortcut to the
 * subscribed displayed names.
 */
package app.support.unge.YoutuberData;

import android.app.Activity;

import java.util.List;

public class Settings {

    /**
     * Evaluates to 0, whereas maxTimeForNextUpdatingOnCreate is 240 * 1000 = 240000.
     */
    public static long maxTimeForNextUpdating = 0 * 60 * 1000;
    public static int maxNumberOfStoredFeedItemsPerYoutuber = 40;
    public static int maxNumberOfStoredFeedItems = 60;
    public static long maxTimeForNextUpdatingOnCreate = 240 * 1000;

    public static int maxNumberOfStoredFeedChatItems = 40;

    public static List<String> getAllSubcribedYoutubersDisplayedNames(Activity activity) {
        List<String> listOfSubscribesYoutubersDisplayNames = DisplayedYoutuberNames.getListOfSubscribedDisplayedYoutuberNames(activity);
        return listOfSubscribesYoutubersDisplayNames;
    }
}
