/*
 * Keeps the subscribed YouTuber display names in a static list that is loaded lazily and saved as
 * JSON in shared preferences, while both the default list and the full list are built in code from
 * the string constants. On first use, initListOfSubscribedYoutubersIfNeeded loads the stored JSON
 * and uses the three-name default list as the fallback. Subscribing and unsubscribing change the
 * cached list, save it on another thread and return that same list object. The two name lists need
 * no Activity, and no notification setting is changed.
 */
package app.support.unge.YoutuberData;

import android.app.Activity;

import helper.GsonHelper;
import helper.ListHelper;
import helper.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class DisplayedYoutuberNamesBeforeJsonBackup {
    /**
     * These are the values shown to the user and also the values stored and compared, so "Tom
     * Shuffle" is stored with its space and "applewarpictures" in lower case.
     */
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
     * Null until the first load; from then on the list that every subscription method changes and
     * returns.
     */
    private static List<String> listOfSubscribedYoutubers;
    /**
     * It uses the same preference key as the other name classes here, so all of them read and
     * write one stored list.
     */
    private static String LIST_OF_SUBSCRIBED_YOUTUBERS_KEY = "LIST_OF_SUBSCRIBED_YOUTUBERS";

    /**
     * A name that is already subscribed is added again, and the save then stores both copies.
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

        // The position is looked up in the cached list itself; remove(Object) then drops only the
        // first matching entry.
        Integer position = ListHelper.getPositionInList(getListOfSubscribedDisplayedYoutuberNames(activity),youtuberName,null);
        if (position != null){
            listOfSubscribedYoutubers.remove(youtuberName);
        }

        // The list is saved even when the name was not present.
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
            // When nothing is stored under the key, the three built-in defaults are passed as the
            // fallback; the parsed names are copied into the fresh ArrayList.
            listOfSubscribedYoutubers.addAll(GsonHelper.getListOfStringsFromJson(gottonListOfSubscribedYoutubersJson,getDefaultListOfSubscribedDisplayedYoutuberNames()));
        }
    }

    /**
     * A new list is built on every call, so changing the result does not touch the cache or later
     * defaults.
     */
    public static List<String> getDefaultListOfSubscribedDisplayedYoutuberNames() {

        List<String> listOfYoutuberDisplayedNames = new ArrayList<String>();

        listOfYoutuberDisplayedNames.add(LEFLOID_DISPLAYED_NAME);
        listOfYoutuberDisplayedNames.add(MRTRASHPACK_DISPLAYED_NAME);
        listOfYoutuberDisplayedNames.add(FELIXBA_DISPLAYED_NAME);

        return listOfYoutuberDisplayedNames;
    }

    /**
     * A new list of all 26 constants is built on every call. Its order differs from the order of
     * the declarations: Schrom comes before Unge, and GermanLetsPlay comes before Alphastein.
     * Callers receive the names in this order.
     */
    public static List<String> getListOfDisplayedYoutuberNames() {

        List<String> listOfYoutuberDisplayedNames = new ArrayList<String>();
        listOfYoutuberDisplayedNames.add(SCHROM_DISPLAYED_NAME);
        listOfYoutuberDisplayedNames.add(UNGE_DISPLAYED_NAME);
        listOfYoutuberDisplayedNames.add(VENICRAFT_DISPLAYED_NAME);
        listOfYoutuberDisplayedNames.add(GOMMHE_DISPLAYED_NAME);
        listOfYoutuberDisplayedNames.add(CONCRAFTER_DISPLAYED_NAME);
        listOfYoutuberDisplayedNames.add(GLP_DISPLAYED_NAME);
        listOfYoutuberDisplayedNames.add(ALPHASTEIN_DISPLAYED_NAME);
        listOfYoutuberDisplayedNames.add(MONTANABLACK_DISPLAYED_NAME);
        listOfYoutuberDisplayedNames.add(REWINSIDE_DISPLAYED_NAME);
        listOfYoutuberDisplayedNames.add(MARCELSCORPION_NAME);
        listOfYoutuberDisplayedNames.add(ARAZHUL_DISPLAYED_NAME);
        listOfYoutuberDisplayedNames.add(SPARKOFPHOENIX_DISPLAYED_NAME);
        listOfYoutuberDisplayedNames.add(TOMSHUFFLE_DISPLAYED_NAME);
        listOfYoutuberDisplayedNames.add(CHAOSFLO44_DISPLAYED_NAME);
        listOfYoutuberDisplayedNames.add(APPLEWARPICTURES_DISPLAYED_NAME);
        listOfYoutuberDisplayedNames.add(STURMWAFFEL_DISPLAYED_NAME);
        listOfYoutuberDisplayedNames.add(PALUTEN_DISPLAYED_NAME);
        listOfYoutuberDisplayedNames.add(DEBITOR_DISPLAYED_NAME);
        listOfYoutuberDisplayedNames.add(LPMITKEV_DISPLAYED_NAME);
        listOfYoutuberDisplayedNames.add(ELOTRIX_DISPLAYED_NAME);
        // The three default subscriptions are also in this full list, so each default name can be
        // chosen.
        listOfYoutuberDisplayedNames.add(LEFLOID_DISPLAYED_NAME);
        listOfYoutuberDisplayedNames.add(MRTRASHPACK_DISPLAYED_NAME);
        listOfYoutuberDisplayedNames.add(FELIXBA_DISPLAYED_NAME);
        listOfYoutuberDisplayedNames.add(MAUDADO_DISPLAYED_NAME);
        listOfYoutuberDisplayedNames.add(GOLDENBOYMARCOZI_DISPLAYED_NAME);
        listOfYoutuberDisplayedNames.add(DANNIJESDEN_DISPLAYED_NAME);

        return listOfYoutuberDisplayedNames;
    }
}
