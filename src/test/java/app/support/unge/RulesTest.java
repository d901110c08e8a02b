/*
 * Robolectric tests of the rules under the feed, filter, parsing and chat code, each using a plain
 * Activity as context. They cover sorting and duplicate checks of FeedData, time-ordered insertion
 * in MyAdapterNew, and per-youtuber limits when feeds pass through GsonHelper JSON. They also
 * cover filter defaults and their persistence, parsing of YouTube, Twitter and Instagram answers
 * including error and empty cases, small helpers, numbered lines in SubThemeContentView, and the
 * chat JSON round trip. Each test builds its entries with tweet and compares order through texts.
 */
package app.support.unge;

import static app.support.unge.AppTestSupport.DATA;
import static app.support.unge.AppTestSupport.freshApp;
import static app.support.unge.AppTestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.support.unge.FeedStuff.FeedCompareHelper;
import app.support.unge.FeedStuff.FeedData;
import app.support.unge.Filter.FilterFeedListService;
import app.support.unge.Filter.FilterService;
import app.support.unge.Filter.GenerateFilterService;
import app.support.unge.Instagram.InstagramData;
import app.support.unge.Instagram.InstagramService;
import app.support.unge.TitleImage.TitleImage;
import app.support.unge.Twitter.TweetData;
import app.support.unge.Twitter.TwitterService;
import app.support.unge.UserChoosedSettings.UserSettings;
import app.support.unge.ViewPagerStuff.MyAdapterNew;
import app.support.unge.Voting.MySettings;
import app.support.unge.Voting.content.SubThemeContentView;
import app.support.unge.Youtube.Channel;
import app.support.unge.Youtube.YoutubeAccount;
import app.support.unge.Youtube.YoutubeService;
import app.support.unge.YoutuberData.MainConfigClass;
import app.support.unge.YoutuberData.YoutuberAccountDataService;
import app.support.unge.chat.ChatJsonService;
import app.support.unge.chat.ChatMessage;

import helper.DoubleHelper;
import helper.ExtraHelper;
import helper.GsonHelper;
import helper.HttpGetRequestHelper;
import helper.MapHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.Stubs;

/** The rules the jobs rest on: feed order and duplicates, filters, parsing, chat JSON. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * Context passed to every service under test; a new one is built in each setUp.
     */
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        freshApp(DATA);
        // setup() runs the activity through its lifecycle to resumed before it is used as a
        // context.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The time string is the value the ordering tests vary; the text doubles as the last part of
     * the link and as the tweet text, so entries with different texts also differ in link.
     */
    private FeedData tweet(String youtuber, long time, String text) {
        return new FeedData(new TweetData("" + time, "https://twitter.com/sample_creator/status/" + text, new ArrayList<String>(), text), youtuber, activity);
    }

    /**
     * Entries without tweet data, such as the title image, show their type instead, so a whole
     * feed's order can be compared as one string.
     */
    private static String texts(List<FeedData> feed) {
        List<String> texts = new ArrayList<>();
        for (FeedData feedData : feed) {
            texts.add(feedData.getTweetData() == null ? feedData.getType() : feedData.getTweetData().getText());
        }
        return texts.toString();
    }

    @Test
    public void feedSortsTitleFirstThenNewestAndDuplicatesAreRecognised() {
        List<FeedData> feed = new ArrayList<>(Arrays.asList(tweet("Unge", 1000, "old"), new FeedData(new TitleImage("", 1, null, 1)),
                tweet("Unge", 3000, "new"), tweet("Unge", 2000, "middle")));
        // After sorting, the title image comes first, then the tweets newest first: 3000, 2000,
        // 1000.
        Collections.sort(feed);
        assertEquals("[TITLE_IMAGE_TITLE, new, middle, old]", texts(feed));

        // A match needs both the same time and the same text: a time of 2001, or another text,
        // counts as a new entry.
        assertTrue(FeedCompareHelper.listContainsFeed(feed, tweet("Unge", 2000, "middle")));
        assertFalse(FeedCompareHelper.listContainsFeed(feed, tweet("Unge", 2001, "middle")));
        assertFalse(FeedCompareHelper.listContainsFeed(feed, tweet("Unge", 2000, "other")));
    }

    @Test
    public void adapterInsertsByTimeAfterTheTitleAndSkipsExistingEntries() {
        MyAdapterNew adapter = new MyAdapterNew(new ArrayList<FeedData>(), activity);
        // Entries are placed by time, newest first, and the title image goes to the top even
        // though it is added after two tweets.
        adapter.addDataInRightTimeOrder(tweet("Unge", 1000, "11:00"), true);
        adapter.addDataInRightTimeOrder(tweet("Unge", 3000, "12:00"), true);
        adapter.addDataInRightTimeOrder(new FeedData(new TitleImage("", 1, null, 1)), true);
        adapter.addDataInRightTimeOrder(tweet("Unge", 2000, "11:30"), true);
        // Same time with a different text is kept, after the entry already at that time; the exact
        // repeat on the next line is skipped because the second argument is true.
        adapter.addDataInRightTimeOrder(tweet("Unge", 2000, "also 11:30"), true);
        adapter.addDataInRightTimeOrder(tweet("Unge", 2000, "11:30"), true);
        assertEquals("[TITLE_IMAGE_TITLE, 12:00, 11:30, also 11:30, 11:00]", texts(adapter.getmDataset()));
        // With false the duplicate check is left out and the repeat is added: title image plus
        // five tweets gives 6.
        adapter.addDataInRightTimeOrder(tweet("Unge", 2000, "11:30"), false);
        assertEquals(6, adapter.getItemCount());
    }

    @Test
    public void storedFeedKeepsTheNewestEntriesPerYoutuber() {
        List<FeedData> feed = Arrays.asList(tweet("Unge", 1000, "u1"), tweet("Unge", 3000, "u3"), tweet("ConCrafter", 500, "c1"),
                tweet("Unge", 2000, "u2"), tweet("Unge", 3000, "u3"));
        // With at most 2 per youtuber, Unge's entries shrink to the two newest, u3 and u2, with u3
        // only once, and ConCrafter's single entry c1 stays.
        List<FeedData> perYoutuber = GsonHelper.getListOfFeedDataFromJson(GsonHelper.getJsonOfListOfFeedDataForAllYoutubersWithMaxPerYoutuber(
                feed, "", true, true, true, 2, null), null);
        assertEquals("[u3, u2, c1]", texts(perYoutuber));

        // For Unge alone with a limit of 10, all three distinct Unge entries come back newest
        // first, u3 once, and ConCrafter's entry is left out.
        List<FeedData> unge = GsonHelper.getListOfFeedDataFromJson(GsonHelper.getJsonOfListOfFeedData(
                feed, "", true, true, true, 10, null, "Unge"), null);
        assertEquals("[u3, u2, u1]", texts(unge));
        assertEquals("[c1]", texts(FilterFeedListService.getListOfFeedsForYoutuber(feed, "ConCrafter")));
    }

    @Test
    public void positiveFiltersDefaultToEverythingAndAreKept() throws Exception {
        // With nothing stored, the youtuber filter holds ConCrafter and Unge and the type filter
        // all three types, so an Unge tweet passes and a GommeHD tweet does not.
        assertEquals(Arrays.asList("ConCrafter", "Unge"), FilterService.getListOfPositiveYoutuberFilters(activity));
        assertEquals(Arrays.asList("TWITTER", "INSTAGRAM", "YOUTUBE"), FilterService.getListOfPositiveTypeFilters(activity));
        assertTrue(FilterService.isFeedPositiveFiltered(tweet("Unge", 1, "t"), activity));
        assertFalse(FilterService.isFeedPositiveFiltered(tweet("GommeHD", 1, "t"), activity));

        // Restricting the types to YOUTUBE makes the same Unge tweet fail.
        FilterService.setListOfPositiveTypeFilters(Collections.singletonList("YOUTUBE"), activity, false);
        assertFalse(FilterService.isFeedPositiveFiltered(tweet("Unge", 1, "t"), activity));
        FilterService.setListOfPositiveYoutuberFilters(Collections.singletonList("GommeHD"), activity, false);
        // Resetting the app between set and get shows that both filter lists are read back from
        // storage.
        freshApp(DATA);
        assertEquals(Collections.singletonList("GommeHD"), FilterService.getListOfPositiveYoutuberFilters(activity));
        assertEquals(Collections.singletonList("YOUTUBE"), FilterService.getListOfPositiveTypeFilters(activity));

        // The stored key holds "true", and an Unge tweet's getFilterKey names that same key for
        // account unge_sample and type TWITTER.
        UserSettings.setSettingActivated(activity, "unge_sample", FeedData.TYPE_TWITTER, true, UserSettings.FILTER_KEY);
        assertEquals("true", prefs().getString(tweet("Unge", 1, "t").getFilterKey(), null));
        // The key is the FILTER_KEY value, the account and the type joined by "__".
        assertEquals("filter_activated__unge_sample__TWITTER", GenerateFilterService.generateFilter(UserSettings.FILTER_KEY, "unge_sample", "TWITTER"));
    }

    @Test
    public void youtubeAnswersSkipItemsWithoutVideoIdAndMarkServerErrors() {
        YoutubeAccount account = new YoutubeAccount("UC_unge_channel", 0, "Unge");
        // Three results are reported, but one is a playlist without a videoId and is skipped,
        // leaving one video; the count of videos is still "3" from pageInfo.
        String json = "{\"pageInfo\":{\"totalResults\":3},\"items\":["
                + "{\"id\":{\"kind\":\"youtube#playlist\"},\"snippet\":{}},"
                + "{\"id\":{\"videoId\":\"v1\"},\"snippet\":{\"publishedAt\":\"2026-12-01T10:00:00.000Z\",\"channelId\":\"c\",\"title\":\"One\","
                + "\"description\":\"\",\"thumbnails\":{\"medium\":{\"url\":\"https://i/1.png\"}},\"channelTitle\":\"Unge\"}}]}";
        // In this call the video's thumbnail is recorded as the SKIPPED ADDING THUMBNAIL marker.
        Channel channel = YoutubeService.getChannelContentForChannelId(null, json, account, 4, false, activity, null);
        assertEquals(1, channel.getListOfYoutubeVideoVideos().size());
        assertEquals("SKIPPED ADDING THUMBNAIL", channel.getListOfYoutubeVideoVideos().get(0).getThumbnail());
        assertEquals("3", channel.getNumberOfVideos());
        // A first argument of 5 with a single video leaves an empty list, and an answer of
        // "Error:500" gives null.
        assertEquals(0, YoutubeService.getChannelContentForChannelId(5, json, account, 4, true, activity, null).getListOfYoutubeVideoVideos().size());
        assertNull(YoutubeService.getChannelContentForChannelId(null, "Error:500", account, 4, true, activity, null));

        // The helper returns an HTTP error as "Error:" followed by its status, 400 here.
        String searchUrl = "https://www.googleapis.com/youtube/v3/search?channelId=UC_unge_channel&maxResults=4";
        assertEquals("Error:400", HttpGetRequestHelper.getResponseFromUrlOnlyUseInNewThread(searchUrl));

        // no answer at all: an empty channel, and no channel info, the stored one kept
        MainConfigClass config = YoutuberAccountDataService.getMainConfigClassByDisplayedName("Unge", activity);
        // Channel info is fetched and stored once while the API server still answers, so storage
        // holds it for the check below.
        YoutubeService.getAndStoreChannelInfoForChannelId(account, true, activity, "Unge", false);
        // Stopping the server and clearing the field leaves the next calls with no answer at all.
        Stubs.apiServer.stop();
        Stubs.apiServer = null;
        // With no answer but a config given, the channel comes back empty rather than null.
        assertEquals(0, YoutubeService.getChannelContentForChannelId(null, null, account, 4, true, activity, config).getListOfYoutubeVideoVideos().size());
        // Fetching now returns null, while the info stored earlier is still read back with its
        // banner path.
        assertNull(YoutubeService.getAndStoreChannelInfoForChannelId(account, true, activity, "Unge", false));
        assertTrue(YoutubeService.getChannelInfoForChannelIdFromStorage(account, activity).getChannelBanner().endsWith("/images/ub.png"));
        // With the app server stopped as well, a request that gets no answer returns null instead
        // of an "Error:" text.
        Stubs.appServer.stop();
        assertNull(HttpGetRequestHelper.getResponseFromUrlOnlyUseInNewThread("http://127.0.0.1:" + Stubs.APP_SERVER_PORT + "/getChatMessages"));
    }

    @Test
    public void tweetsAndPostsPickOneEntryOrNoneBeyondTheEnd() {
        MainConfigClass config = YoutuberAccountDataService.getMainConfigClassByDisplayedName("ConCrafter", activity);
        // With both leading arguments null, one tweet comes back for concrafter_sample with an
        // image and a status link; an index of 1 lies past it and gives none.
        List<TweetData> tweets = TwitterService.getListOfTweets(null, null, "concrafter_sample", activity, config);
        assertEquals(1, tweets.size());
        assertTrue(tweets.get(0).getImageList().get(0).endsWith("/images/p.png"));
        assertEquals("https://twitter.com/sample_creator/status/1", tweets.get(0).getLink());
        assertEquals(0, TwitterService.getListOfTweets(1, null, "concrafter_sample", activity, config).size());

        // Two complete posts with created_time 100 and 50, the second with a null caption, plus an
        // entry without any fields that is left out.
        String posts = "{\"data\":[{\"created_time\":\"100\",\"link\":\"l1\",\"images\":{\"standard_resolution\":{\"url\":\"i1\"}},\"caption\":{\"text\":\"one\"}},"
                + "{\"created_time\":\"50\",\"link\":\"l2\",\"images\":{\"standard_resolution\":{\"url\":\"i2\"}},\"caption\":null},{\"broken\":true}]}";
        List<InstagramData> all = InstagramService.getListOfFeeds(null, posts, "2002", activity, null);
        assertEquals(2, all.size());
        // A null caption becomes empty text.
        assertEquals("", all.get(1).getText());
        // Index 1 picks the second post alone; 7 lies past the end and gives none.
        assertEquals("l2", InstagramService.getListOfFeeds(1, posts, "2002", activity, null).get(0).getLink());
        assertEquals(0, InstagramService.getListOfFeeds(7, posts, "2002", activity, null).size());
        // created_time is read as seconds: "100" becomes 100000 ms in the FeedData timestamp.
        assertEquals(100000L, new FeedData(all.get(0), "Unge", activity).getTimestamp().getTime());
    }

    @Test
    public void helpersKeepTheSignTheDefaultAndShareNoVotesAsZero() {
        // A comma decimal separator is accepted and the sign kept: "-2,5" gives -2.5.
        assertEquals(-2.5, DoubleHelper.getDoubleOf("-2,5"), 0);
        assertEquals("fallback", ExtraHelper.getStringExtra(activity, "missing", "fallback"));
        // An answer with 0 of 0 votes comes out as 0 percent, in the float form and in the text
        // form as "0.0".
        LinkedHashMap<String, Float> noVotes = new LinkedHashMap<>();
        noVotes.put("Minecraft", 0f);
        assertEquals(0f, MapHelper.getMapWithPercentageValuesFloat(noVotes).get("Minecraft"), 0);
        LinkedHashMap<String, String> noVotesAsText = new LinkedHashMap<>();
        noVotesAsText.put("Minecraft", "0");
        assertEquals("0.0", MapHelper.getMapWithPercentageValuesString(noVotesAsText, false).get("Minecraft"));
    }

    @Test
    public void onlyLinesStartingWithANumberAndADotBecomeNumberedEntries() {
        SubThemeContentView content = new SubThemeContentView(activity);
        // Lines are split at MySettings.newLineTag; only "12. Ziel" begins with digits and a dot,
        // so it becomes "12. " and "Ziel", while "Ok. Los" and "(a. b" stay whole.
        content.setContent("12. Ziel" + MySettings.newLineTag + "Ok. Los" + MySettings.newLineTag + "(a. b");
        assertEquals("[12. , Ziel, Ok. Los, (a. b]", AppTestSupport.texts(content).toString());
    }

    @Test
    public void chatMessagesSurviveTheJsonRoundTrip() {
        // The umlauts and the ampersand check that the text survives encoding and decoding
        // unchanged.
        ChatMessage message = new ChatMessage("Hallö & tschüss", 1234L, "Lena", "", "supporter", new ArrayList<String>(), "");
        List<ChatMessage> back = ChatJsonService.getChatMessagesFromJson(ChatJsonService.getJsonForChatMessages(Collections.singletonList(message)), null);
        assertEquals("Hallö & tschüss", back.get(0).getMessageText());
        assertEquals(1234L, back.get(0).getTimestamp());
        assertEquals("supporter", back.get(0).getSupportType());
        // Adding a message to the JSON of one message gives two; adding to null JSON gives null,
        // and parsing null returns the given fallback list, here empty.
        String twoMessages = ChatJsonService.getJsonWithAddedChatMessage(ChatJsonService.getJsonForChatMessages(back), message);
        assertEquals(2, ChatJsonService.getChatMessagesFromJson(twoMessages, null).size());
        assertNull(ChatJsonService.getJsonWithAddedChatMessage(null, message));
        assertTrue(ChatJsonService.getChatMessagesFromJson(null, new ArrayList<ChatMessage>()).isEmpty());
    }
}
