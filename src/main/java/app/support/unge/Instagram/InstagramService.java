package app.support.unge.Instagram;

import android.app.Activity;
import android.util.Log;

import app.support.unge.YoutuberData.MainConfigClass;

import helper.HttpGetRequestHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads a user's recent media through the Instagram API v1.
 */
public class InstagramService {

    /**
     * Blocking network call; keep it off the main thread.
     */
    public static String getInstagramFeedAsJson(String instagramUserId, MainConfigClass mainConfig) {
        String url = "https://api.instagram.com/v1/users/" + instagramUserId + "/media/recent/?client_id="
                + mainConfig.getINSTAGRAM_CLIENT_ID();
        // Both an "Error:" text and a null response fail the JSON parse below. They end in an
        // empty list.
        return HttpGetRequestHelper.getResponseFromUrlOnlyUseInNewThread(url);
    }

    /**
     * With null json the feed is fetched first. A non-null number keeps only that entry; an index
     * past the end gives an empty list. A parse failure returns the entries read so far.
     */
    public static List<InstagramData> getListOfFeeds(Integer number, String json, String instagramUserId,
                                                     Activity activity, MainConfigClass mainConfig) {
        if (json == null) {
            json = getInstagramFeedAsJson(instagramUserId, mainConfig);
        }
        List<InstagramData> listOfInstagramData = new ArrayList<>();
        try {
            JSONArray data = new JSONObject(json).getJSONArray("data");
            int first = 0;
            int end = data.length();
            if (number != null) {
                // Number 2 with 5 entries reads only index 2. Number 7 gives first 7 and end 5, so
                // nothing is read. A negative number fails at getJSONObject and also gives an
                // empty list.
                first = number;
                end = Math.min(number + 1, data.length());
            }
            for (int i = first; i < end; i++) {
                JSONObject media = data.getJSONObject(i);
                List<String> imageList = new ArrayList<>();
                imageList.add(media.getJSONObject("images").getJSONObject("standard_resolution").getString("url"));
                // Caption is optional: a post without one gets empty text. A missing images,
                // created_time or link ends the reading instead.
                JSONObject caption = media.optJSONObject("caption");
                String text = caption == null ? "" : caption.getString("text");
                listOfInstagramData.add(new InstagramData(media.getString("created_time"), media.getString("link"), imageList, text));
            }
        } catch (Exception e) {
            Log.v("InstagramService", "stopped reading instagram feed: " + e);
        }
        return listOfInstagramData;
    }
}
