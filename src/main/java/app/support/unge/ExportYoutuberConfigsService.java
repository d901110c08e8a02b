/*
 * Exports each subscribable youtuber's configuration to external storage as a separate JSON file.
 * Names come from the JSON file passed in, read through YoutuberAccountDataService, and each name
 * is resolved to a MainConfigClass. Its Twitter, Instagram and YouTube account data is copied into
 * a fresh JSONObject, and WriteToExternalStorageHelper writes that object out under the youtuber's
 * name.
 */
package app.support.unge;

import android.app.Activity;

import app.support.unge.Youtube.YoutubeAccount;
import app.support.unge.YoutuberData.MainConfigClass;
import app.support.unge.YoutuberData.YoutuberAccountDataService;

import helper.WriteToExternalStorageHelper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExportYoutuberConfigsService {


    /**
     * Writes one JSON file per subscribable youtuber into "configFiles", holding
     * "twitterUserName", "intagramUserId" and "listOfYoutubeAccounts"
     * (each with "youtubeChannelId" and "youtubeChannelName").
     */
    public static void exportAllConfigsAsJson(String fileNameOfSubscribableYoutuberNamesJsonFile, Activity activity) {
        List<String> listOfSubscribableYoutuberNames = YoutuberAccountDataService.getListOfSubscribableYoutuberNames(fileNameOfSubscribableYoutuberNamesJsonFile, activity);

        String jsonFileAsString = null;

        // One try wraps the whole loop, so an exception for any youtuber ends the export at that
        // point. Files already written for earlier names remain, and the error is only printed.
        try {
            for (String youtuberName : listOfSubscribableYoutuberNames) {

                MainConfigClass mainConfig = YoutuberAccountDataService.getMainConfigClassByDisplayedName(youtuberName, activity);
                String instagramUserId = mainConfig.getINSTAGRAM_USER_ID();
                String twitterUserName = mainConfig.getTWITTER_USER_NAME();
                List<YoutubeAccount> listOfYoutubeAccounts = mainConfig.getListOfYoutubeAccounts();

                JSONObject jsonObject = new JSONObject();

                jsonObject.put("twitterUserName", twitterUserName);
                jsonObject.put("intagramUserId", instagramUserId);

                JSONArray listOfYoutubeAccountsJsonArray = new JSONArray();
                for (YoutubeAccount youtubeAccount : listOfYoutubeAccounts) {
                    JSONObject singleYoutubeAccountJsonObject = new JSONObject();
                    singleYoutubeAccountJsonObject.put("youtubeChannelId", youtubeAccount.getChannelId());
                    singleYoutubeAccountJsonObject.put("youtubeChannelName", youtubeAccount.getChannelName());
                    listOfYoutubeAccountsJsonArray.put(singleYoutubeAccountJsonObject);
                    // The same array is put again after each account, so the key ends up holding
                    // every account. With an empty account list the key is never added to the
                    // object.
                    jsonObject.put("listOfYoutubeAccounts", listOfYoutubeAccountsJsonArray);
                }

                jsonFileAsString = jsonObject.toString();

                // The display name becomes the file name, so "Alex" is written as "Alex.json" with
                // "configFiles" as the folder argument.
                WriteToExternalStorageHelper.writeToExternalStorage(jsonFileAsString, "configFiles", youtuberName + ".json");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
