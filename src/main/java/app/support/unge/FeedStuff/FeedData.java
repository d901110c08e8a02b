/*
 * Represents one entry of a combined feed, wrapping a single source object (title image, YouTube
 * video, survey, Instagram post, tweet or chat message) behind common fields. Each constructor
 * stores its payload and derives a type string and number, a link, a timestamp and a filter key
 * from it. Most constructors look up the youtuber's MainConfigClass by display name to build that
 * key. compareTo places title entries first and everything else newest first; FeedDataService
 * depends on this order when it sorts and then trims a list. The filter key is matched against
 * storage filters so entries can be dropped before saving.
 */
package app.support.unge.FeedStuff;

import android.app.Activity;
import android.util.Log;

import app.support.unge.Filter.GenerateFilterService;
import app.support.unge.Instagram.InstagramData;
import app.support.unge.Survey.Survey;
import app.support.unge.TitleImage.TitleImage;
import app.support.unge.Twitter.TweetData;
import app.support.unge.UserChoosedSettings.UserSettings;
import app.support.unge.Youtube.YoutubeTimeHelper;
import app.support.unge.Youtube.YoutubeVideo;
import app.support.unge.YoutuberData.MainConfigClass;
import app.support.unge.YoutuberData.YoutuberAccountDataService;
import app.support.unge.chat.ChatMessage;

import helper.LongHelper;

import java.sql.Timestamp;

public class FeedData implements Comparable<FeedData>
{
    /**
     * Base of the per-youtuber storage key; getCOMPLETE_FEED_LIST_KEY appends "__" and the name.
     */
    public static String COMPLETE_FEED_LIST_KEY = "COMPLETE_FEED_LIST_KEY";

    /**
     * compareTo reads only this string, not typeNumber, to decide whether an entry is a title.
     */
    String type;
    //this is also the identifier for the feed list item

    int typeNumber;
    /**
     * Each number pairs with the string constant below it, and every constructor sets both
     * together.
     */
    public static final int TYPE_NUMBER_TITLE = 0;
    public static final String TYPE_TITLE = "TITLE_IMAGE_TITLE";
    public static final int TYPE_NUMBER_YOUTUBE = 1;
    public static final String TYPE_YOUTUBE = "YOUTUBE";
    public static final int TYPE_NUMBER_SURVEY = 2;
    public static final String TYPE_SURVEY = "SURVEY";
    public static final int TYPE_NUMBER_INSTAGRAM = 3;
    public static final String TYPE_INSTAGRAM = "INSTAGRAM";
    public static final int TYPE_NUMBER_TWITTER = 4;
    public static final String TYPE_TWITTER = "TWITTER";
    public static final int TYPE_NUMBER_DEVELOPER = 5;
    public static final String TYPE_DEVELOPER = "DEVELOPER";
    public static final int TYPE_NUMBER_CHAT = 6;
    public static final String TYPE_CHAT = "CHAT";

    //for storage
    String filterKey;

    /**
     * Together with type and timestamp, this field forms the identity FeedCompareHelper checks. It
     * is empty for titles and surveys and holds the message text for chat.
     */
    String link;
    Timestamp timestamp;

    //here are the actual objects
    TitleImage titleImage;
    private YoutubeVideo youtubeVideo;
    private Survey survey;
    private InstagramData instagramData;
    private TweetData tweetData;
    private ChatMessage chatMessage;
    String youtuberDisplayName;

    /**
     * The timestamp is set 1,000,000 ms (16 minutes 40 seconds) ahead of now, so the title counts
     * as newer than anything fetched at creation time. The filter id is the front image id, turned
     * into a string by appending "".
     */
    public FeedData(TitleImage titleImage, String youtuberDisplayName, Activity activity)
    {
        MainConfigClass mainConfigSettings = YoutuberAccountDataService.getMainConfigClassByDisplayedName(youtuberDisplayName, activity);

        this.youtuberDisplayName = youtuberDisplayName;
        this.titleImage = titleImage;
        this.type = TYPE_TITLE;
        this.typeNumber=TYPE_NUMBER_TITLE;
        this.timestamp = new Timestamp(System.currentTimeMillis() + 1000000L);
        this.link = "";
        this.filterKey = GenerateFilterService.generateFilter(UserSettings.FILTER_KEY, mainConfigSettings.getTITLE_IMAGE_FRONT_IMAGE_ID() + "", type);
    }

    /**
     * Variant used without a config lookup: the display name is empty and the filter id is
     * TYPE_TITLE + 0, which gives "TITLE_IMAGE_TITLE0".
     */
    public FeedData(TitleImage titleImage)
    {
        this.youtuberDisplayName = "";
        this.titleImage = titleImage;
        this.type = TYPE_TITLE;
        this.typeNumber=TYPE_NUMBER_TITLE;
        this.timestamp = new Timestamp(System.currentTimeMillis() + 1000000L);
        this.link = "";
        this.filterKey = GenerateFilterService.generateFilter(UserSettings.FILTER_KEY, TYPE_TITLE + 0, type);
    }

    public FeedData(YoutubeVideo youtubeVideo, String youtuberDisplayName, Activity activity)
    {
        MainConfigClass mainConfigSettings = YoutuberAccountDataService.getMainConfigClassByDisplayedName(youtuberDisplayName, activity);

        this.youtuberDisplayName = youtuberDisplayName;
        this.youtubeVideo = youtubeVideo;
        this.type = TYPE_YOUTUBE;
        this.typeNumber = TYPE_NUMBER_YOUTUBE;
        Log.v("FeedData", youtubeVideo.getPublishedAt() + "");

        this.timestamp = YoutubeTimeHelper.convertToTimestamp(youtubeVideo.getPublishedAt());
        this.link = "http://www.youtube.com/watch?v=" + youtubeVideo.getVideoId();
        this.filterKey = GenerateFilterService.generateFilter(UserSettings.FILTER_KEY, youtubeVideo.getYoutubeAccount().getChannelName(), type);
    }

    /**
     * Timestamp(long) reads survey.getTimestamp() as milliseconds. The filter id is the fixed
     * string "SURVEY2".
     */
    public FeedData(Survey survey, String youtuberName)
    {
        this.youtuberDisplayName = youtuberName;
        this.survey = survey;
        this.type = TYPE_SURVEY;
        this.typeNumber = TYPE_NUMBER_SURVEY;
        this.timestamp = new Timestamp(survey.getTimestamp());
        this.link = "";
        //TODO: we need to check the storage filter, if we have to give an id here -> we need this only for youtuber otherwise we can delete this
        this.filterKey = GenerateFilterService.generateFilter(UserSettings.FILTER_KEY, TYPE_SURVEY + "" + 2, type);
    }

    /**
     * The message text goes into link, so FeedCompareHelper can tell apart messages that share a
     * timestamp. The filter id is the same "SURVEY2" used for surveys, with CHAT passed as the
     * type.
     */
    public FeedData(ChatMessage chatMessage, String youtuberName)
    {
        this.youtuberDisplayName = youtuberName;
        this.chatMessage = chatMessage;
        this.type = TYPE_CHAT;
        this.typeNumber = TYPE_NUMBER_CHAT;
        this.timestamp = new Timestamp(chatMessage.getTimestamp());
        this.link = "";
        // If reading the text throws, link keeps the empty string set just above.
        try
        {
            this.link = chatMessage.getMessageText();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        this.filterKey = GenerateFilterService.generateFilter(UserSettings.FILTER_KEY, TYPE_SURVEY + "" + TYPE_NUMBER_SURVEY, type);
    }

    /**
     * createdAt is read as seconds and multiplied by 1000; for example "1500000000" becomes
     * 1,500,000,000,000 ms.
     */
    public FeedData(InstagramData instagramData, String youtuberDisplayName, Activity activity)
    {
        MainConfigClass mainConfigSettings = YoutuberAccountDataService.getMainConfigClassByDisplayedName(youtuberDisplayName, activity);

        this.youtuberDisplayName = youtuberDisplayName;
        this.instagramData = instagramData;
        this.type = TYPE_INSTAGRAM;
        this.typeNumber = TYPE_NUMBER_INSTAGRAM;
        Log.v("FeedData", "time instagram" + instagramData.getCreatedAt());
        this.timestamp = new Timestamp(LongHelper.getLongOf(instagramData.getCreatedAt()) * 1000L);
        this.link = instagramData.getLink();
        this.filterKey = GenerateFilterService.generateFilter(UserSettings.FILTER_KEY, mainConfigSettings.getINSTAGRAM_USER_ID(), type);
    }

    public FeedData(TweetData tweetData, String youtuberDisplayName, Activity activity)
    {
        MainConfigClass mainConfigSettings = YoutuberAccountDataService.getMainConfigClassByDisplayedName(youtuberDisplayName, activity);

        this.youtuberDisplayName = youtuberDisplayName;
        this.tweetData = tweetData;
        this.type = TYPE_TWITTER;
        this.typeNumber = TYPE_NUMBER_TWITTER;
        Log.v("FeedData", "time twitter " + tweetData.getCreatedAt());
        // Unlike Instagram, createdAt is used as milliseconds without scaling.
        this.timestamp = new Timestamp(LongHelper.getLongOf(tweetData.getCreatedAt()));
        this.link = tweetData.getLink();
        this.filterKey = GenerateFilterService.generateFilter(UserSettings.FILTER_KEY, mainConfigSettings.getTWITTER_USER_NAME(), type);
    }

    public YoutubeVideo getYoutubeVideo()
    {
        return youtubeVideo;
    }

    public void setYoutubeVideo(YoutubeVideo youtubeVideo)
    {
        this.youtubeVideo = youtubeVideo;
    }

    public Survey getSurvey()
    {
        return survey;
    }

    public void setSurvey(Survey survey)
    {
        this.survey = survey;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public int getTypeNumber()
    {
        return typeNumber;
    }

    public void setTypeNumber(int typeNumber)
    {
        this.typeNumber = typeNumber;
    }

    public Timestamp getTimestamp()
    {
        return timestamp;
    }

    public InstagramData getInstagramData()
    {
        return instagramData;
    }

    public void setInstagramData(InstagramData instagramData)
    {
        this.instagramData = instagramData;
    }

    public TweetData getTweetData()
    {
        return tweetData;
    }

    public void setTweetData(TweetData tweetData)
    {
        this.tweetData = tweetData;
    }

    public String getLink()
    {
        return link;
    }

    public TitleImage getTitleImage()
    {
        return titleImage;
    }

    public void setTitleImage(TitleImage titleImage)
    {
        this.titleImage = titleImage;
    }

    public String getFilterKey()
    {
        return filterKey;
    }

    public void setFilterKey(String filterKey)
    {
        this.filterKey = filterKey;
    }

    /**
     * A title sorts before any non-title. All other pairs compare timestamps with the operands
     * swapped, so newer comes first. For example, this=1000 and other=2000 gives a positive
     * result, which places this after other. A null type on one side falls through to the
     * timestamp comparison, and a null timestamp throws.
     */
    @Override
    public int compareTo(FeedData otherFeedData)
    {
        String typeOfOtherFeedData = otherFeedData.getType();
        String typeOfThisFeedData = getType();

        // Two titles are ordered by time like any other entries.
        if (typeOfOtherFeedData != null && typeOfOtherFeedData.equals(FeedData.TYPE_TITLE) && !FeedData.TYPE_TITLE.equals(typeOfThisFeedData))
        {
            //this means return lower value, because comparing other with this feed data gives result 1 -> switch order
            return 1;
        }
        else if(typeOfThisFeedData != null && typeOfThisFeedData.equals(FeedData.TYPE_TITLE) && !FeedData.TYPE_TITLE.equals(typeOfOtherFeedData))
        {
            return -1;
        }
        else
        {
            //it compares ascending order, but we want higher feed datas in front of lower, therefore we swap parameters to have descending order
            return otherFeedData.timestamp.compareTo(this.getTimestamp());
        }
    }

    public String getYoutuberDisplayName()
    {
        return youtuberDisplayName;
    }

    public void setYoutuberDisplayName(String youtuberDisplayName)
    {
        this.youtuberDisplayName = youtuberDisplayName;
    }

    public ChatMessage getChatMessage() {
        return chatMessage;
    }

    public void setChatMessage(ChatMessage chatMessage) {
        this.chatMessage = chatMessage;
    }

    /**
     * For the name "X" this returns "COMPLETE_FEED_LIST_KEY__X".
     */
    public static String getCOMPLETE_FEED_LIST_KEY(String youtuberName) {
        return COMPLETE_FEED_LIST_KEY+"__"+youtuberName;
    }
}
