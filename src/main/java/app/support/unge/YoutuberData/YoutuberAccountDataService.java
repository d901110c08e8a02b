/*
 * Reads JSON files through FileReadingHelper and turns them into lists of display names or into a
 * MainConfig_Default. The two list methods parse an array of objects that each hold youtuberName,
 * found under different top-level keys. getMainConfigClassByDisplayedName reads social account
 * names and a YouTube account array from a file named after the cleaned display name. Parse errors
 * are caught and printed, so callers get partial results rather than exceptions.
 */
package app.support.unge.YoutuberData;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import app.support.unge.Youtube.YoutubeAccount;

import helper.FileReadingHelper;
import helper.StringHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class YoutuberAccountDataService {

    public static List<String> getListOfSubscribableYoutuberNames(String jsonFileNameWithTypeName, Activity activity){
        List<String> listOfYoutuberDisplayedNames = new ArrayList<String>();
        // Reading, parsing and the loop share one try. A failure at entry i keeps names 0 to i-1,
        // so a bad third entry yields two names, and an early failure yields an empty list, never
        // null.
        try {
            Log.v("NewJsonConfig", "fileName: " + jsonFileNameWithTypeName);
            String listOfYoutubersJsonString = FileReadingHelper.getFileAsString(jsonFileNameWithTypeName, activity, null);
            Log.v("NewJsonConfig", "json: " + listOfYoutubersJsonString);
            JSONObject jsonObject = new JSONObject(listOfYoutubersJsonString);

            JSONArray listOfYoutubeAccountsJsonArray = jsonObject.getJSONArray("listOfSubscribableYoutubers");
            for (int i = 0; i < listOfYoutubeAccountsJsonArray.length(); i++) {
                // A non-object element fails the cast, and a missing youtuberName key makes get
                // throw; both are caught like any other error.
                JSONObject jsonObjectSingleYoutubeAccount = (JSONObject) listOfYoutubeAccountsJsonArray.get(i);

                String youtuberName = jsonObjectSingleYoutubeAccount.get("youtuberName").toString();
                listOfYoutuberDisplayedNames.add(youtuberName);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return listOfYoutuberDisplayedNames;
    }

    public static List<String> getListOfDefaultSubscribedYoutuberNames(String jsonFileNameWithTypeName, Activity activity){
        // Delegates with the application context; the Context overload holds the logic.
        return getListOfDefaultSubscribedYoutuberNames(jsonFileNameWithTypeName, activity.getApplicationContext());
    }

    public static List<String> getListOfDefaultSubscribedYoutuberNames(String jsonFileNameWithTypeName, Context activity){
        List<String> listOfYoutuberDisplayedNames = new ArrayList<String>();
        try {
            Log.v("NewJsonConfig", "fileName: " + jsonFileNameWithTypeName);
            String listOfYoutubersJsonString = FileReadingHelper.getFileAsString(jsonFileNameWithTypeName, activity, null);
            Log.v("NewJsonConfig", "json: " + listOfYoutubersJsonString);
            JSONObject jsonObject = new JSONObject(listOfYoutubersJsonString);

            JSONArray listOfYoutubeAccountsJsonArray = jsonObject.getJSONArray("listOfDefaultSubscribedYoutubers");
            for (int i = 0; i < listOfYoutubeAccountsJsonArray.length(); i++) {
                JSONObject jsonObjectSingleYoutubeAccount = (JSONObject) listOfYoutubeAccountsJsonArray.get(i);

                String youtuberName = jsonObjectSingleYoutubeAccount.get("youtuberName").toString();
                listOfYoutuberDisplayedNames.add(youtuberName);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return listOfYoutuberDisplayedNames;
    }

    public static MainConfigClass getMainConfigClassByDisplayedName(String youtuberDisplayedName, Activity activity){

        youtuberDisplayedName = StringHelper.getCleanedString(youtuberDisplayedName);
        // Two display names that clean to the same string share one file.
        String fileName = youtuberDisplayedName + ".json";

        // This read sits outside the try below, so an exception thrown here reaches the caller.
        String mainConfigJson = FileReadingHelper.getFileAsString(fileName, activity, null);

        List<YoutubeAccount> listOfYoutubeAccounts = new ArrayList<YoutubeAccount>();

        String TWITTER_USER_NAME = null, INSTAGRAM_USER_ID = null, TWITCH_USER_NAME = null;


        try {
            JSONObject jsonObject = new JSONObject(mainConfigJson);

            try {
                // Has its own try, so a missing twitchUserName leaves TWITCH_USER_NAME null
                // without aborting the rest.
                TWITCH_USER_NAME = jsonObject.get("twitchUserName").toString();
            } catch (Exception e){
                e.printStackTrace();
            }
            // Required keys: if twitterUserName is missing, control jumps to the outer catch, so
            // INSTAGRAM_USER_ID stays null and the account list stays empty.
            TWITTER_USER_NAME = jsonObject.get("twitterUserName").toString();
            INSTAGRAM_USER_ID = jsonObject.get("intagramUserId").toString();

            JSONArray listOfYoutubeAccountsJsonArray = jsonObject.getJSONArray("listOfYoutubeAccounts");
            for (int i = 0; i < listOfYoutubeAccountsJsonArray.length(); i++) {
                JSONObject jsonObjectSingleYoutubeAccount = (JSONObject) listOfYoutubeAccountsJsonArray.get(i);

                String youtubeChannelId = jsonObjectSingleYoutubeAccount.get("youtubeChannelId").toString();
                int optionalYoutubeChannelLogoId = 0;
                String youtubeChannelName = jsonObjectSingleYoutubeAccount.get("youtubeChannelName").toString();
                YoutubeAccount singleYoutubeAccount = new YoutubeAccount(youtubeChannelId, optionalYoutubeChannelLogoId, youtubeChannelName);
                // Accounts added before a failing entry are kept, so a bad second entry still
                // yields a config with one account.
                listOfYoutubeAccounts.add(singleYoutubeAccount);
            }

        } catch (Exception e){
            e.printStackTrace();
        }

        // Built even after a parse failure, with missing parts left null or empty.
        MainConfigClass mainConfigClass = new MainConfig_Default(listOfYoutubeAccounts, TWITTER_USER_NAME, INSTAGRAM_USER_ID, TWITCH_USER_NAME, activity);

        return mainConfigClass;
    }

}
