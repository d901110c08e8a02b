/*
 * Fetches channel data from the YouTube Data API over HTTP GET and turns the JSON into Channel and
 * ChannelInfo objects, optionally caching ChannelInfo in shared preferences. The API key comes
 * from a MainConfigClass, and each fetch method waits on the HTTP helper for its response text.
 * Search results can be fetched as raw text first and handed back to
 * getChannelContentForChannelId, so one response can be parsed several times without new requests.
 * Channel info is saved under the prefix plus the account's channel name, and the storage reader
 * looks up that same key.
 */
package app.support.unge.Youtube;

import android.app.Activity;
import android.util.Log;

import app.support.unge.YoutuberData.MainConfigClass;
import app.support.unge.YoutuberData.YoutuberAccountDataService;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import helper.HttpGetRequestHelper;
import helper.SharedPreferencesHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YoutubeService {
    /**
     * Public and not final, so reassigning it changes the key for both saving and loading, and
     * entries saved under the old prefix are no longer read.
     */
    public static String CHANNEL_INFO_STORING_PREFIX = "CHANNEL_INFO_FOR__";

    /**
     * Returns the raw search response text without parsing; for example maxResults 10 ends the URL
     * with "&maxResults=10", newest first. Callers check the text for the "Error:500" marker
     * themselves.
     */
    public static String getChannelContentForChannelIdAsString(YoutubeAccount youtubeAccount,int maxResults,MainConfigClass mainConfig) {
            String urlExample = "https://www.googleapis.com/youtube/v3/search?key="
                    + mainConfig.getYOUTUBE_ANDROID_API_KEY() +
                    "&channelId=" + youtubeAccount.getChannelId() +
                    "&part=snippet,id&order=date&maxResults=" +
                    maxResults;
            String channelContent = HttpGetRequestHelper.getResponseFromUrlOnlyUseInNewThread(urlExample);
        return channelContent;
    }
    /**
     * Returns null only when the response is the "Error:500" marker. Any other parse failure is
     * printed and still yields a Channel holding whatever was read before the failure, often an
     * empty video list and empty count.
     */
    public static Channel getChannelContentForChannelId(Integer videoNr,String channelJson,YoutubeAccount youtubeAccount,int maxResults,boolean getThumbnails,Activity activity,MainConfigClass mainConfig) {

        Channel channelToReturn = null;
        List<YoutubeVideo> listOfVideos = new ArrayList<>();
        String channelName="";
        String numberOfVideos="";
        String numberOfSubscribers="";

        // Passing text already fetched skips the network request; a null triggers a fresh search
        // with maxResults.
        if(channelJson == null) {
            channelJson = getChannelContentForChannelIdAsString( youtubeAccount, maxResults,
                    mainConfig );
        }



        Log.v("YoutubeService","we got channel json : " + channelJson );
        // Only this exact text counts as failure here; other error bodies go on to JSON parsing.
        if(channelJson != null && channelJson.equals("Error:500")){
            return null;
        } else {
            try {
                JSONObject jsonObject = new JSONObject(channelJson);
                JSONObject pageInfo = jsonObject.getJSONObject("pageInfo");
                // Read before the items so the count survives if a later step throws.
                numberOfVideos = pageInfo.getString("totalResults");
                JSONArray itemsArray = jsonObject.getJSONArray("items");


                // A non-null videoNr keeps just that one item, e.g. 2 keeps the third; an index
                // outside the array throws, which the outer catch handles, leaving the list empty.
                if (videoNr != null){
                    JSONObject selectedItem =
                            (JSONObject) itemsArray.get(videoNr);
                    JSONArray selectedJsonArray  = new JSONArray();
                    selectedJsonArray.put(selectedItem);
                    itemsArray = selectedJsonArray;
                }

                for (int i = 0; i < itemsArray.length(); i++) {
                    // Each item is parsed in its own try, so an item missing any of the keys read
                    // below is skipped and the rest are still added.
                    try {
                        JSONObject itemsJsonObject = itemsArray.getJSONObject(i);

                        JSONObject idJsonObject = itemsJsonObject.getJSONObject("id");
                        String videoId = idJsonObject.getString("videoId");
                        JSONObject snippetJsonObject = itemsJsonObject.getJSONObject("snippet");

                        String publishedAt = snippetJsonObject.getString("publishedAt");
                        String channelId = snippetJsonObject.getString("channelId");
                        String title = snippetJsonObject.getString("title");
                        String description = snippetJsonObject.getString("description");

                        JSONObject thumbnailJsonObject = snippetJsonObject.getJSONObject("thumbnails");

                        // The medium URL is read even when thumbnails are not wanted, so an item
                        // without it is skipped in both cases.
                        JSONObject highJsonObject = thumbnailJsonObject.getJSONObject("medium");
                        String mediumThumbnailUrl = highJsonObject.getString("url");
                        // Without thumbnails the video gets this fixed text instead of a URL, so
                        // callers must not load it as an image.
                        String thumbnailUrl = "SKIPPED ADDING THUMBNAIL";
                        if (getThumbnails) {
                            thumbnailUrl= mediumThumbnailUrl;
                        }
                        String channelTitle = snippetJsonObject.getString("channelTitle");
                        YoutubeVideo youtubeVideoToAdd =
                                new YoutubeVideo(
                                videoId,
                                publishedAt,
                                channelId,
                                title,
                                description,
                                thumbnailUrl,
                                channelTitle,
                                youtubeAccount);
                        listOfVideos.add(youtubeVideoToAdd);
                    } catch (Exception e) {
                        Log.v("YoutubeService","SKIPPED getting video because Exception , this sometimes happens because of MISSING VIDEO ID");
                    }

                }
                numberOfVideos = pageInfo.getString("totalResults");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Built even after a parse exception, with empty strings for the name and subscriber
            // count.
            channelToReturn = new Channel(channelName,numberOfVideos,numberOfSubscribers,listOfVideos,youtubeAccount);
            Log.v("YoutubeService","we got channel: " + channelToReturn);
        }
        return channelToReturn;
    }

    /**
     * Looks up the config for the display name to get the API key, requests branding settings and
     * snippet for the channel id, and parses the first item. With store true a successful result
     * is also saved as JSON.
     */
    public static ChannelInfo getAndStoreChannelInfoForChannelId(YoutubeAccount youtubeAccount, boolean store,
                                                                 Activity activity, String youtuberNameDisplayName,
                                                                 boolean getHighQuality) {
        MainConfigClass mainConfig = YoutuberAccountDataService.
                getMainConfigClassByDisplayedName(youtuberNameDisplayName,
                        activity);
        ChannelInfo channelInfoToReturn = null;
        String channelName="";
        String channelIcon = "";
        String channelDescription="";
        String channelBanner="";
        Log.v("YoutubeService","start getting channel info json");
        String channelInfoAsJsonString;

        String urlToExecute= "https://www.googleapis.com/youtube/v3/channels?part=brandingSettings,snippet&key=" + mainConfig.getYOUTUBE_ANDROID_API_KEY() +
                "&id=" + youtubeAccount.getChannelId();
        channelInfoAsJsonString = HttpGetRequestHelper.getResponseFromUrlOnlyUseInNewThread(urlToExecute);


        Log.v("YoutubeService","we got channel info json : " + channelInfoAsJsonString );
        // No answer at all fails like the server error, so nothing is built or stored.
        if(channelInfoAsJsonString == null || channelInfoAsJsonString.equals("Error:500")){
            return null;
        } else {
            try {
                Log.v("JSON_LOG","start " );
                JSONObject jsonObject = new JSONObject(channelInfoAsJsonString);
                Log.v("JSON_LOG","jsonObject " + jsonObject );
                JSONArray itemsJsonArray = jsonObject.getJSONArray("items");
                Log.v("JSON_LOG","items " + itemsJsonArray );

                // Only the first item is used; an empty items array throws here, so the result has
                // all-empty strings and is not stored.
                JSONObject itemsJsonObject = (JSONObject) itemsJsonArray.get(0);

                Log.v("JSON_LOG","firstItem " + itemsJsonObject );

                JSONObject brandingSettingJsonObject = itemsJsonObject.getJSONObject("brandingSettings");

                JSONObject channelJsonObject = brandingSettingJsonObject.getJSONObject("channel");
                channelName = channelJsonObject.getString("title");
                // A missing description is tolerated: it stays empty and parsing continues.
                try {
                    channelDescription = channelJsonObject.getString("description");
                }catch (Exception e){
                    e.printStackTrace();
                }
                Log.v("JSON_LOG","brandingSettings " + brandingSettingJsonObject );


                // A missing image object or banner URL throws; the title and description already
                // read are kept in the returned info.
                JSONObject bannerJsonObject = brandingSettingJsonObject.getJSONObject("image");
                Log.v("JSON_LOG","image " + bannerJsonObject );

                String bannerImageUrl ="";
                if(getHighQuality) {
                    bannerImageUrl = bannerJsonObject.getString("bannerMobileImageUrl");
                }else{
                    bannerImageUrl = bannerJsonObject.getString("bannerMobileImageUrl");
                }
                Log.v("JSON_LOG","bannerMobileImageUrl " + bannerImageUrl );
                channelBanner = bannerImageUrl;
                Log.v("JSON_LOG","channelBanner " + channelBanner );

                //-------AVATAR ----//
                JSONObject snippetJsonObject = itemsJsonObject.getJSONObject("snippet");
                Log.v("JSON_LOG2","snippet " + snippetJsonObject );

                JSONObject thumbnailsJsonObject = snippetJsonObject.getJSONObject("thumbnails");
                Log.v("JSON_LOG2","thumbnails " + thumbnailsJsonObject );

                JSONObject highOrMedium = null;
                if( getHighQuality ){
                    highOrMedium  = thumbnailsJsonObject.getJSONObject("medium");
                }else{
                    highOrMedium  = thumbnailsJsonObject.getJSONObject("medium");
                }
                Log.v("JSON_LOG2","high " + highOrMedium );

                String profileImageUrl = highOrMedium.getString("url");
                Log.v("JSON_LOG2","profileImageUrl " + profileImageUrl );
                channelIcon = profileImageUrl;
                Log.v("JSON_LOG2","channelIcon " + channelIcon );

            } catch (JSONException e) {
                e.printStackTrace();
                // an answer without a channel is not stored over an earlier good copy
                store = false;
            }
            // Built even after a JSON failure, so callers get a non-null ChannelInfo, possibly
            // with empty fields.
            channelInfoToReturn = new ChannelInfo(youtuberNameDisplayName,channelName,channelDescription,channelIcon,channelBanner,youtubeAccount);
            Log.v("YoutubeService","we got channelInfo: " + channelInfoToReturn +" from downloading");

            if(store) {
                try {
                    // Serializing or saving failures are printed and ignored; the info is still
                    // returned.
                    java.lang.reflect.Type type = new TypeToken<ChannelInfo>() {}.getType();
                    Gson gson = new Gson();
                    String channelInfoJsonString = gson.toJson(channelInfoToReturn, type);
                    // For an account named Foo the key is "CHANNEL_INFO_FOR__Foo", the same key
                    // the storage reader uses.
                    SharedPreferencesHelper.saveString(CHANNEL_INFO_STORING_PREFIX+
                            youtubeAccount.getChannelName(),channelInfoJsonString,activity);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        return channelInfoToReturn;
    }

    /**
     * Returns null when nothing is stored under the key or the stored JSON cannot be turned into a
     * ChannelInfo.
     */
    public static ChannelInfo getChannelInfoForChannelIdFromStorage(YoutubeAccount youtubeAccount,Activity activity  ) {
        ChannelInfo channelInfoToReturn =null;
        try {
            java.lang.reflect.Type type = new TypeToken<ChannelInfo>() {}.getType();
            Gson gson = new Gson();
            String channelInfoJson = SharedPreferencesHelper.getString(CHANNEL_INFO_STORING_PREFIX+youtubeAccount.getChannelName(),null,activity);
            channelInfoToReturn = gson.fromJson(channelInfoJson, type);
        }catch (Exception e){
            e.printStackTrace();
        }
        Log.v("YoutubeService","we got channelInfo: " + channelInfoToReturn + " from storage");
        return  channelInfoToReturn;
    }
}
