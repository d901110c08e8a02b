/*
 * Keeps the user's subscribed YouTuber display names in a static list that is loaded lazily from
 * shared preferences and written back as JSON after each change. Each subscription method first
 * calls initListOfSubscribedYoutubersIfNeeded, so the first call with an Activity loads the stored
 * list, or the defaults read from listOfSubscribableYoutubers.json when nothing is stored.
 * Subscribing and unsubscribing also set a notification setting for that YouTuber through
 * UserSettings. The methods return the cached list itself, so callers see later changes to it.
 */
package app.support.unge.YoutuberData;

import android.app.Activity;
import android.util.Log;

import app.support.unge.UserChoosedSettings.UserSettings;

import helper.GsonHelper;
import helper.ListHelper;
import helper.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class DisplayedYoutuberNames {
    public static final String UNGE_DISPLAYED_NAME = "Unge";
    public static final String SCHROM_DISPLAYED_NAME = "Schrom";
    public static final String VENICRAFT_DISPLAYED_NAME = "Venicraft";
    public static final String GOMMHE_DISPLAYED_NAME = "GommeHD";
    public static final String CONCRAFTER_DISPLAYED_NAME = "ConCrafter";
    public static final String ALPHASTEIN_DISPLAYED_NAME = "Alphastein";
    public static final String GLP_DISPLAYED_NAME = "GermanLetsPlay";
    public static final String MONTANABLACK_DISPLAYED_NAME = "MontanaBlack";
    public static final String REWINSIDE_DISPLAYED_NAME = "Rewinside";
    public static final String MARCELSCORPION_NAME = "MarcelScorpion";
    public static final String ARAZHUL_DISPLAYED_NAME = "Arazhul";
    public static final String SPARKOFPHOENIX_DISPLAYED_NAME = "SparkOfPhoenix";
    public static final String TOMSHUFFLE_DISPLAYED_NAME = "Tom Shuffle";
    public static final String CHAOSFLO44_DISPLAYED_NAME = "Chaosflo44";
    public static final String APPLEWARPICTURES_DISPLAYED_NAME = "applewarpictures";
    public static final String STURMWAFFEL_DISPLAYED_NAME = "Sturmwaffel";
    public static final String PALUTEN_DISPLAYED_NAME = "Paluten";
    public static final String DEBITOR_DISPLAYED_NAME = "Debitor";
    public static final String LPMITKEV_DISPLAYED_NAME = "LPmitKev";
    public static final String ELOTRIX_DISPLAYED_NAME = "Elotrix";
    public static final String LEFLOID_DISPLAYED_NAME = "LeFloid";
    public static final String MRTRASHPACK_DISPLAYED_NAME = "MrTrashpack";
    public static final String FELIXBA_DISPLAYED_NAME = "Felixba";
    public static final String MAUDADO_DISPLAYED_NAME = "Maudado";
    public static final String GOLDENBOYMARCOZI_DISPLAYED_NAME = "GoldenBoyMarcozi";
    public static final String DANNIJESDEN_DISPLAYED_NAME = "DannyJesden";

    /**
     * Null until the first load; after that it is the one list that every method changes and
     * returns.
     */
    private static List<String> listOfSubscribedYoutubers;
    /**
     * Key of the JSON array of subscribed names; the other classes in this package use the same
     * key, so they read and write the same stored entry.
     */
    private static String LIST_OF_SUBSCRIBED_YOUTUBERS_KEY = "LIST_OF_SUBSCRIBED_YOUTUBERS";

    /**
     * Nothing checks for duplicates: subscribing twice adds the name twice, and a later
     * unsubscribe removes only one of the two.
     */
    public static List<String> subscribeToYoutuber(String youtuberName , Activity activity) {
        initListOfSubscribedYoutubersIfNeeded(activity);

        listOfSubscribedYoutubers.add(youtuberName);

        String listOfSubscribedYoutubersAsJson = GsonHelper.getListOfStringsAsJson(listOfSubscribedYoutubers);
        // The JSON is built from the current list before the save is handed to another thread.
        SharedPreferencesHelper.saveStringInNewThread(LIST_OF_SUBSCRIBED_YOUTUBERS_KEY,listOfSubscribedYoutubersAsJson,activity);

        // The key is the prefix followed by the display name as given, for example the prefix plus
        // "Unge", and the value is the string "true".
        UserSettings.setSetting(activity,"true",UserSettings.SHOW_NOTIFICATIONS_SETTING_FOR_YOUTUBER_KEY_PREFIX+youtuberName);

        return listOfSubscribedYoutubers;
    }

    public static List<String> unsubscribeFromYoutuber(String youtuberName , Activity activity){
        initListOfSubscribedYoutubersIfNeeded(activity);

        // The lookup runs on the same cached list; the name is removed only when a non-null
        // position comes back, and List.remove(Object) drops only the first equal entry.
        Integer position = ListHelper.getPositionInList(getListOfSubscribedDisplayedYoutuberNames(activity),youtuberName,null);
        if (position != null){
            listOfSubscribedYoutubers.remove(youtuberName);
        }

        // The list is saved whether or not a name was removed.
        String listOfSubscribedYoutubersAsJson = GsonHelper.getListOfStringsAsJson(listOfSubscribedYoutubers);
        SharedPreferencesHelper.saveStringInNewThread(LIST_OF_SUBSCRIBED_YOUTUBERS_KEY,listOfSubscribedYoutubersAsJson,activity);

        // The setting is written as "false" even for a name that was never subscribed.
        UserSettings.setSetting(activity,"false",UserSettings.SHOW_NOTIFICATIONS_SETTING_FOR_YOUTUBER_KEY_PREFIX+youtuberName);

        return listOfSubscribedYoutubers;
    }

    public static List<String> getListOfSubscribedDisplayedYoutuberNames(Activity activity){
        initListOfSubscribedYoutubersIfNeeded(activity);

        return listOfSubscribedYoutubers;
    }

    private static void initListOfSubscribedYoutubersIfNeeded(Activity activity) {
        if (listOfSubscribedYoutubers == null) {
            String gottonListOfSubscribedYoutubersJson = SharedPreferencesHelper.getString(LIST_OF_SUBSCRIBED_YOUTUBERS_KEY,null,activity);
            listOfSubscribedYoutubers = new ArrayList<>();
            // The defaults are passed as the fallback for the JSON parse, and the parsed names are
            // copied into the new ArrayList so the cache can grow and shrink.
            listOfSubscribedYoutubers.addAll(GsonHelper.getListOfStringsFromJson(gottonListOfSubscribedYoutubersJson,getDefaultListOfSubscribedDisplayedYoutuberNames(activity)));
        }
    }

    public static List<String> getDefaultListOfSubscribedDisplayedYoutuberNames(Activity activity) {

        List<String> listOfYoutuberDisplayedNames = YoutuberAccountDataService.getListOfDefaultSubscribedYoutuberNames("listOfSubscribableYoutubers.json",activity);

        return listOfYoutuberDisplayedNames;
    }

    public static List<String> getListOfDisplayedYoutuberNames(Activity activity) {

        List<String> listOfYoutuberDisplayedNames = YoutuberAccountDataService.getListOfSubscribableYoutuberNames("listOfSubscribableYoutubers.json",activity);

        Log.v("NewJsonConfig", "" + listOfYoutuberDisplayedNames.size());

        return listOfYoutuberDisplayedNames;
    }
}
