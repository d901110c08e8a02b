/*
 * Keeps the subscribed YouTuber display names in a static list that is loaded lazily and saved as
 * JSON in shared preferences. The default subscriptions are written in code, but the full list of
 * names to subscribe to is read from listOfSubscribableYoutubers.json. The first call of any
 * subscription method loads the stored JSON and falls back to the three built-in defaults when
 * nothing is stored. Subscribing and unsubscribing change the cached list, save the new JSON on
 * another thread and return that same list; no notification setting is changed.
 */
package app.support.unge.YoutuberData;

import android.app.Activity;

import helper.GsonHelper;
import helper.ListHelper;
import helper.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class DisplayedYoutuberNamesNew {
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
     * Null until the first load; after that it is shared by every call and returned directly.
     */
    private static List<String> listOfSubscribedYoutubers;
    /**
     * This is the same key the other name classes use, so they all share one stored entry.
     */
    private static String LIST_OF_SUBSCRIBED_YOUTUBERS_KEY = "LIST_OF_SUBSCRIBED_YOUTUBERS";

    /**
     * A name is added even if it is already present, so it can appear more than once.
     */
    public static List<String> subscribeToYoutuber(String youtuberName , Activity activity) {
        initListOfSubscribedYoutubersIfNeeded(activity);

        listOfSubscribedYoutubers.add(youtuberName);

        String listOfSubscribedYoutubersAsJson = GsonHelper.getListOfStringsAsJson(listOfSubscribedYoutubers);
        SharedPreferencesHelper.saveStringInNewThread(LIST_OF_SUBSCRIBED_YOUTUBERS_KEY,listOfSubscribedYoutubersAsJson,activity);

        return listOfSubscribedYoutubers;
    }

    public static List<String> unsubscribeFromYoutuber(String youtuberName , Activity activity){
        initListOfSubscribedYoutubersIfNeeded(activity);

        // Removal happens only for a non-null position from the cached list, and only the first
        // equal entry is removed.
        Integer position = ListHelper.getPositionInList(getListOfSubscribedDisplayedYoutuberNames(activity),youtuberName,null);
        if (position != null){
            listOfSubscribedYoutubers.remove(youtuberName);
        }

        // The list is saved even when nothing was removed.
        String listOfSubscribedYoutubersAsJson = GsonHelper.getListOfStringsAsJson(listOfSubscribedYoutubers);
        SharedPreferencesHelper.saveStringInNewThread(LIST_OF_SUBSCRIBED_YOUTUBERS_KEY,listOfSubscribedYoutubersAsJson,activity);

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
            // Stored JSON takes precedence; the three defaults are passed only as the fallback,
            // and the parsed names are copied into a new ArrayList.
            listOfSubscribedYoutubers.addAll(GsonHelper.getListOfStringsFromJson(gottonListOfSubscribedYoutubersJson,getDefaultListOfSubscribedDisplayedYoutuberNames()));
        }
    }

    /**
     * A fresh list is returned on each call. Nothing checks these names against the JSON-based
     * full list.
     */
    public static List<String> getDefaultListOfSubscribedDisplayedYoutuberNames() {

        List<String> listOfYoutuberDisplayedNames = new ArrayList<String>();

        listOfYoutuberDisplayedNames.add(LEFLOID_DISPLAYED_NAME);
        listOfYoutuberDisplayedNames.add(MRTRASHPACK_DISPLAYED_NAME);
        listOfYoutuberDisplayedNames.add(FELIXBA_DISPLAYED_NAME);

        return listOfYoutuberDisplayedNames;
    }

    /**
     * The Activity is passed only to the service that reads the named JSON file.
     */
    public static List<String> getListOfDisplayedYoutuberNames(Activity activity) {

        List<String> listOfYoutuberDisplayedNames = YoutuberAccountDataService.getListOfSubscribableYoutuberNames("listOfSubscribableYoutubers.json",activity);

        return listOfYoutuberDisplayedNames;
    }
}
