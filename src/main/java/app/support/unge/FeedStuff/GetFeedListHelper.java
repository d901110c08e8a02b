/*
 * Builds lists of FeedData items for one displayed user from several sources: YouTube channel
 * videos, tweets, Instagram posts, developer tweets, a stored survey and chat messages. Most
 * methods first look up the user's MainConfigClass by display name, ask the matching service for
 * raw items, and wrap each in a FeedData carrying the user name. The survey and chat methods skip
 * that lookup and read their JSON from shared preferences or the chat service instead. Each call
 * returns a new list, and the methods share no state, so callers can run them in any order and
 * merge the results.
 */
package app.support.unge.FeedStuff;

import android.util.Log;

import app.support.unge.Filter.GenerateFilterService;
import app.support.unge.Instagram.InstagramData;
import app.support.unge.Instagram.InstagramService;
import app.support.unge.Survey.Survey;
import app.support.unge.Twitter.TweetData;
import app.support.unge.Twitter.TwitterService;
import app.support.unge.UserChoosedSettings.UserSettings;
import app.support.unge.Voting.VotingJsonService;
import app.support.unge.Youtube.Channel;
import app.support.unge.Youtube.YoutubeAccount;
import app.support.unge.Youtube.YoutubeService;
import app.support.unge.Youtube.YoutubeVideo;
import app.support.unge.YoutuberData.MainConfigClass;
import app.support.unge.YoutuberData.YoutuberAccountDataService;
import app.support.unge.chat.ChatJsonService;
import app.support.unge.chat.ChatMessage;
import app.support.unge.chat.ChatService;
import app.support.unge.storage.StorageService;

import helper.DecodingHelper;
import helper.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetFeedListHelper {
    /**
     * Walks every YouTube account in the user's config and asks for the same channelId through
     * each one. Videos are appended account after account, in the order the service returns them.
     * If every account yields no channel, the result is an empty list.
     */
    public static List<FeedData> getFeedListYoutube(Integer remainingAmountOfVideos, String channelId, int amountOfElements, android.app.Activity activity, String userName) {
        MainConfigClass mainConfigClass = YoutuberAccountDataService.getMainConfigClassByDisplayedName(userName, activity);
        List<YoutubeAccount> youtubeAccounts = mainConfigClass.getListOfYoutubeAccounts();
        List<FeedData> feedListToReturn = new ArrayList<>();

        for (YoutubeAccount youtubeAccount : youtubeAccounts) {
            Log.v("MainActivity", "start adding data from youtube to feed");
            Channel channel = YoutubeService.getChannelContentForChannelId(remainingAmountOfVideos, channelId, youtubeAccount, amountOfElements, true, activity, mainConfigClass);
            // A null channel is skipped, so one account without content does not stop the others
            // from being added.
            if (channel != null) {
                Log.v("MainActivity", "start updating feed list with youtube data");
                List<YoutubeVideo> listOfYoutubeVideos = channel.getListOfYoutubeVideoVideos();
                Log.v("MainActivity", "we got " + listOfYoutubeVideos.size() + " youtube videos");
                for (YoutubeVideo youtubeVideo : listOfYoutubeVideos) {
                    FeedData feedData = new FeedData(youtubeVideo, userName, activity);
                    feedListToReturn.add(feedData);
                }
            }

        }
        return feedListToReturn;
    }

    public static List<FeedData> getFeedListTwitter(Integer remainingAmountOfVideos, List<twitter4j.Status> statusList, String twitterUserName, android.app.Activity activity, String userName) {
        // Without a Twitter name there are no tweets.
        if(twitterUserName==null || twitterUserName!=null && twitterUserName.equals("")){
            return new ArrayList<>();
        }

        MainConfigClass mainConfigClass = YoutuberAccountDataService.getMainConfigClassByDisplayedName(userName, activity);
        Log.v("MainActivity", "start adding data from twitter to feed");

        // remainingAmountOfVideos and the preloaded statusList go straight to the service, which
        // decides how many tweets come back.
        List<TweetData> listOfTweets = TwitterService.getListOfTweets(remainingAmountOfVideos, statusList, twitterUserName, activity, mainConfigClass);
        List<FeedData> feedListToReturn = new ArrayList<>();
        for (TweetData tweetData : listOfTweets) {
            FeedData feedData = new FeedData(tweetData, userName,activity);
            feedListToReturn.add(feedData);
        }
        return feedListToReturn;
    }
    public static List<FeedData> getFeedListInstagram(Integer remainingAmountOfVideos, String instagramFeedAsJson, String instagramUserId, android.app.Activity activity, String userName) {
        // As in the Twitter method, without an Instagram id there are no posts.
        if(instagramUserId==null || instagramUserId!=null && instagramUserId.equals("")){
            return new ArrayList<>();
        }

        MainConfigClass mainConfigClass = YoutuberAccountDataService.getMainConfigClassByDisplayedName(userName, activity);
        Log.v("MainActivity", "start adding data from instagram to feed");

        // The service parses the raw JSON feed, and each returned post becomes one FeedData in the
        // same order.
        List<InstagramData> listOfInstagramDatas = InstagramService.getListOfFeeds(remainingAmountOfVideos, instagramFeedAsJson, instagramUserId, activity, mainConfigClass);
        List<FeedData> feedListToReturn = new ArrayList<>();
        for (InstagramData instagramData : listOfInstagramDatas) {
            FeedData feedData = new FeedData(instagramData, userName,activity);
            feedListToReturn.add(feedData);
        }
        return feedListToReturn;
    }

    /**
     * Unlike getFeedListTwitter, this method has no guard for an empty name. Each tweet is
     * relabelled DEVELOPER with a filter key built from the developer's Twitter name. It is kept
     * only if its text starts with the specific or the general developer prefix, and that prefix
     * is stripped.
     */
    public static List<FeedData> getFeedListDeveloper(Integer remainingAmountOfVideos, List<twitter4j.Status> statusList, String twitterUserName, android.app.Activity activity, String userName) {
        MainConfigClass mainConfigClass = YoutuberAccountDataService.getMainConfigClassByDisplayedName(userName, activity);
        Log.v("MainActivity", "start adding data from twitter to feed");

        List<TweetData> listOfTweets = TwitterService.getListOfTweets(remainingAmountOfVideos, statusList, twitterUserName, activity, mainConfigClass);
        List<FeedData> feedListToReturn = new ArrayList<>();
        for (TweetData tweetData : listOfTweets) {
            FeedData feedData = new FeedData(tweetData, userName,activity);
            // Type and filter key are set before the prefix test, so dropped tweets get them too
            // but never reach the list.
            feedData.setType("DEVELOPER");
            feedData.setFilterKey(GenerateFilterService.generateFilter(UserSettings.FILTER_KEY,mainConfigClass.getDEVELOPER_TWITTER_USER_NAME(),"DEVELOPER"));

            String tweetText = feedData.getTweetData().getText();
            // The specific prefix is tested first and wins if both match. For example, with prefix
            // "DEV:" the text "DEV:Update out" is stored as "Update out". replaceFirst matches its
            // first argument as a regular expression, not as plain text.
            if(tweetText.startsWith(mainConfigClass.getDEVELOPER_POSTINGPREFIX())){
                feedData.getTweetData().setText(tweetText.replaceFirst(mainConfigClass.getDEVELOPER_POSTINGPREFIX(),""));
                feedListToReturn.add(feedData);
            }else if(tweetText.startsWith(mainConfigClass.getDEVELOPER_GENERAL_POSTINGPREFIX())){
                feedData.getTweetData().setText(tweetText.replaceFirst(mainConfigClass.getDEVELOPER_GENERAL_POSTINGPREFIX(),""));
                feedListToReturn.add(feedData);
            }else{
                // Tweets with neither prefix are only logged and left out.
                Log.v("DeveloperPosts","skipped adding posting with text "+tweetText);
            }

        }
        return feedListToReturn;
    }
    /**
     * Returns one item: the survey JSON stored under "test_survey" in shared preferences, UTF-8
     * decoded, then parsed. When nothing is stored, the default null is what gets passed to the
     * decoder.
     */
    public static List<FeedData> getFeedListSurvey( android.app.Activity activity, String userName) {
        List<FeedData> feedListToReturn = new ArrayList<>();

        String jsonOfSurvey = SharedPreferencesHelper.getString("test_survey",null,activity);
        Log.v("SURVEY!","jsonOfSurvey "+jsonOfSurvey);
        String utf8DencodedJsonOfSurvey = DecodingHelper.decodeUtf8(jsonOfSurvey);
        Log.v("SURVEY!","utf8DencodedJsonOfSurvey "+utf8DencodedJsonOfSurvey);
        Survey survey = VotingJsonService.getSurveyFromJson(utf8DencodedJsonOfSurvey);
        Log.v("SURVEY!","survey.getQuestion() "+survey.getQuestion());
        FeedData feedData = new FeedData(survey, userName);
        feedListToReturn.add(feedData);

        return feedListToReturn;
    }

    /**
     * Takes a JSON envelope from the chat service. It holds the chat as a string under "chatJson"
     * and a user count under "numberOfUsers". The method stores the count, then turns each decoded
     * message into a FeedData.
     */
    public static List<FeedData> getFeedListChat(android.support.v4.app.FragmentActivity activity, String userName) {
        List<FeedData> feedListToReturn = new ArrayList<>();

        String jsonOfChatResponse = ChatService.getGetChatJsonOnlyUseInNewThread(activity);
        Log.v("CHAT!","jsonOfChatResponse "+jsonOfChatResponse);
        // Both start empty, so if parsing fails they keep these starting values. chatJson is read
        // before numberOfUsers, so a missing count still leaves the chat text in place.
        String jsonOfChat = "";
        String numberOfUsers = "";
        try {
            JSONObject jsonObject = new JSONObject(jsonOfChatResponse);
            jsonOfChat = jsonObject.getString("chatJson");
            Log.v("CHAT!", "jsonOfChat " + jsonOfChat);

            numberOfUsers = jsonObject.getString("numberOfUsers");
            Log.v("CHAT!", "numberOfUsers " + numberOfUsers);

        }catch(Exception e){
            e.printStackTrace();
        }
        if(numberOfUsers!=null){
            // Storage failures are printed and ignored, so the chat list is still built.
            try {
                StorageService.setStoredValue(activity,numberOfUsers,StorageService.NUMBER_OF_CURRENT_USERS_STORAGE_KEY);
            }catch(Exception e){
                e.printStackTrace();
            }

        }

        String utf8DencodedJsonOfChat = DecodingHelper.decodeUtf8(jsonOfChat);
        Log.v("CHAT!","utf8DecodedJsonOfChat "+utf8DencodedJsonOfChat);
        // A new empty list goes to the parser, and the messages it returns are wrapped one by one.
        List<ChatMessage> chatMessageList = ChatJsonService.getChatMessagesFromJson(utf8DencodedJsonOfChat, new ArrayList<ChatMessage>());
        for(ChatMessage chatMessage : chatMessageList){
            FeedData feedData = new FeedData(chatMessage, userName);
            Log.v("CHAT!", "chatMessage.getMessageText() "+chatMessage.getMessageText());
            feedListToReturn.add(feedData);
        }

        return feedListToReturn;
    }
}
