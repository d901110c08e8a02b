/*
 * Robolectric tests of the feed page in NewMainActivity on the shared stub data. They check that
 * entries of all types are merged newest first, that a refresh puts a new entry on top and stores
 * it, that stored entries show when the servers have no data, how the youtuber and type menus
 * filter, what cards show and which intents their links start, and that the info box stays hidden
 * once dismissed. Most tests wait for a preferences key the app writes after a load rather than
 * for the views themselves.
 */
package app.support.unge;

import static app.support.unge.AppTestSupport.DATA;
import static app.support.unge.AppTestSupport.fragment;
import static app.support.unge.AppTestSupport.freshApp;
import static app.support.unge.AppTestSupport.initialized;
import static app.support.unge.AppTestSupport.laidOut;
import static app.support.unge.AppTestSupport.nextStarted;
import static app.support.unge.AppTestSupport.prefs;
import static app.support.unge.AppTestSupport.pullToRefresh;
import static app.support.unge.AppTestSupport.serve;
import static app.support.unge.AppTestSupport.startMain;
import static app.support.unge.AppTestSupport.texts;
import static app.support.unge.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import app.concrafter.support.R;
import app.support.unge.FeedStuff.FeedData;
import app.support.unge.ViewPagerStuff.FeedFragment;
import app.support.unge.ViewPagerStuff.MyAdapterNew;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    /**
     * Entries of both subscribed youtubers, newest first across all types; the video of the third
     * channel in DATA does not appear.
     */
    private static final String ORDER = "[YOUTUBE:CC video, INSTAGRAM:CC post, TWITTER:Unge tweet, TWITTER:CC tweet, INSTAGRAM:Unge post, YOUTUBE:Unge video]";

    private NewMainActivity main;
    private View feedView;

    @Before
    public void setUp() throws Exception {
        freshApp(DATA);
        initialized();
    }

    private void openFeed() throws Exception {
        main = startMain(new Intent());
        feedView = fragment(main, FeedFragment.class).getView();
    }

    private List<FeedData> shown() {
        // A copy of the adapter's dataset, so later updates do not change a list that is being
        // read.
        return new ArrayList<>(((MyAdapterNew) ((RecyclerView) feedView.findViewById(R.id.cardList)).getAdapter()).getmDataset());
    }

    /** The entries under the title banner, each as type and text. */
    private List<String> entries() {
        List<String> entries = new ArrayList<>();
        List<FeedData> shown = shown();
        // Position 0 must be the title banner; the entries start after it.
        assertEquals(FeedData.TYPE_TITLE, shown.get(0).getType());
        for (FeedData feedData : shown.subList(1, shown.size())) {
            // The text is the video title, else the tweet text, else the post caption; an entry
            // with none of the three throws NullPointerException.
            entries.add(feedData.getType() + ":" + (feedData.getYoutubeVideo() != null ? feedData.getYoutubeVideo().getTitle()
                    : feedData.getTweetData() != null ? feedData.getTweetData().getText() : feedData.getInstagramData().getText()));
        }
        return entries;
    }

    private FloatingActionButton menuButton(int menu, String title) {
        FloatingActionsMenu actions = (FloatingActionsMenu) feedView.findViewById(menu);
        // Only FloatingActionButton children whose title matches are taken; other children of the
        // menu are skipped.
        for (int i = 0; i < actions.getChildCount(); i++) {
            View child = actions.getChildAt(i);
            if (child instanceof FloatingActionButton && title.equals(((FloatingActionButton) child).getTitle())) {
                return (FloatingActionButton) child;
            }
        }
        throw new AssertionError("no button " + title);
    }

    @Test
    public void feedShowsEntriesNewestFirstAndPullToRefreshInsertsAndStoresNewOnes() throws Exception {
        openFeed();
        // This key is written once the feed load has stored its result; waiting for the view alone
        // could read a half-loaded list.
        assertTrue(waitFor(() -> prefs().getString("LAST_UPDATE_OF_FEEDLIST__ConCrafter", null) != null, 60000));
        assertEquals(ORDER, entries().toString());

        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        // UTC with this pattern matches the publishedAt values in DATA.
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Adds a video two minutes in the future to the front of the list, so it is newer than
        // every entry; serve keeps the app's state, so this is an update and not a first load.
        serve(DATA.replace("\"videos\":[", "\"videos\":[{\"channelId\":\"UC_unge_channel\",\"videoId\":\"u2\",\"title\":\"New Unge video\","
                + "\"publishedAt\":\"" + utc.format(new Date(System.currentTimeMillis() + 120000)) + "\",\"thumbnail\":\"t.png\"},"));
        pullToRefresh((SwipeRefreshLayout) feedView.findViewById(R.id.swipeRefreshLayout));
        // 8 is the title, the six entries of ORDER and the new video.
        assertTrue(waitFor(() -> shown().size() == 8, 20000));
        assertEquals("YOUTUBE:New Unge video", entries().get(0));
        assertTrue(waitFor(() -> prefs().getString("COMPLETE_FEED_LIST_KEY__Unge", "").contains("New Unge video"), 60000));
        RecyclerView cards = laidOut(feedView.findViewById(R.id.cardList));
        // Adapter position 1, the new video, carries the NEU label and position 2, an older entry,
        // does not.
        assertTrue(texts(cards.findViewHolderForAdapterPosition(1).itemView).contains("NEU"));
        assertFalse(texts(cards.findViewHolderForAdapterPosition(2).itemView).contains("NEU"));
    }

    @Test
    public void storedEntriesShowWithoutTheServers() throws Exception {
        openFeed();
        assertTrue(waitFor(() -> prefs().getString("LAST_UPDATE_OF_FEEDLIST__ConCrafter", null) != null, 60000));
        AppTestSupport.idle(500);

        // With empty server data and preferences left in place, the same ORDER can only come from
        // what the app stored.
        freshApp("{}");
        openFeed();

        assertEquals(ORDER, entries().toString());
    }

    @Test
    public void youtuberAndTypeMenusFilterTheFeedAndLoadAMissingYoutuber() throws Exception {
        // Stored before opening, so the first load shows one youtuber; the value is a JSON array
        // of names.
        prefs().edit().putString("POSITIVE_YOUTUBER_FILTERS", "[\"ConCrafter\"]").commit();
        openFeed();
        assertTrue(waitFor(() -> prefs().getString("LAST_UPDATE_OF_FEEDLIST__ConCrafter", null) != null, 60000));
        assertEquals("[YOUTUBE:CC video, INSTAGRAM:CC post, TWITTER:CC tweet]", entries().toString());
        // The banner image of the title is that channel's banner file from DATA.
        assertTrue(shown().get(0).getTitleImage().getTitleImageLink().endsWith("/images/cb.png"));

        menuButton(R.id.youtuber_actions, "Unge").performClick();
        // A youtuber not loaded yet is fetched after the click; 4 is the title plus that
        // youtuber's three entries.
        assertTrue(waitFor(() -> shown().size() == 4 && entries().toString().contains("Unge video"), 60000));
        assertEquals("[TWITTER:Unge tweet, INSTAGRAM:Unge post, YOUTUBE:Unge video]", entries().toString());
        assertTrue(shown().get(0).getTitleImage().getTitleImageLink().endsWith("/images/ub.png"));

        menuButton(R.id.type_actions, "Nur Twitter").performClick();
        AppTestSupport.idle(300);
        assertEquals("[TWITTER:Unge tweet]", entries().toString());
        ImageView typeButton = (ImageView) feedView.findViewById(R.id.fake_type_actions);
        // The type button's drawable changes to show which filter is on.
        assertEquals(R.drawable.twitterlogo, shadowOf(typeButton.getDrawable()).getCreatedFromResId());

        AppTestSupport.idle(1000);
        menuButton(R.id.youtuber_actions, "Alle Youtuber").performClick();
        menuButton(R.id.type_actions, "Alle Soziale Netzwerke").performClick();
        AppTestSupport.idle(300);
        // With both filters reset, all six entries are back.
        assertEquals(6, entries().size());
        assertEquals(R.drawable.filtericon, shadowOf(typeButton.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.subscribedyoutubers,
                shadowOf(((ImageView) feedView.findViewById(R.id.fake_youtuber_actions)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void cardsShowTheirContentAndOpenLinksAndThePlayer() throws Exception {
        openFeed();
        // 7 is the title plus the six entries of ORDER.
        assertTrue(waitFor(() -> shown().size() == 7, 20000));
        RecyclerView cards = laidOut(feedView.findViewById(R.id.cardList));
        // Adapter positions follow ORDER shifted by one for the title, so 1 is the newest video
        // and 4 is the tweet with one image.
        View video = cards.findViewHolderForAdapterPosition(1).itemView;
        View tweet = cards.findViewHolderForAdapterPosition(4).itemView;
        assertTrue(texts(video).toString(), texts(video).containsAll(Arrays.asList("ConCrafter", "CC video")));
        assertTrue(texts(tweet).toString(), texts(tweet).containsAll(Arrays.asList("ConCrafter", "CC tweet")));
        assertEquals(R.drawable.youtubelogo, shadowOf(video.findViewById(R.id.feedTypeLogo).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.twitterlogo, shadowOf(tweet.findViewById(R.id.feedTypeLogo).getBackground()).getCreatedFromResId());
        assertEquals(1, ((android.view.ViewGroup) tweet.findViewById(R.id.imagesLinearLayout)).getChildCount());
        RecyclerView.ViewHolder recycled = cards.findViewHolderForAdapterPosition(4);
        // Rebinding the tweet's holder with the video at position 1 checks that the tweet's images
        // are removed and the unwatched marker is shown; binding position 4 again restores it.
        cards.getAdapter().onBindViewHolder(recycled, 1);
        assertEquals(0, ((android.view.ViewGroup) recycled.itemView.findViewById(R.id.imagesLinearLayout)).getChildCount());
        assertEquals(View.VISIBLE, recycled.itemView.findViewById(R.id.notwachted).getVisibility());
        cards.getAdapter().onBindViewHolder(recycled, 4);
        RecyclerView.ViewHolder withoutImages = cards.findViewHolderForAdapterPosition(3);
        // Position 3 is the tweet without images; binding it with the post at position 2 checks
        // that the images row becomes visible again, and position 3 is bound back afterwards.
        cards.getAdapter().onBindViewHolder(withoutImages, 2);
        assertEquals(View.VISIBLE, withoutImages.itemView.findViewById(R.id.imagesLinearLayout).getVisibility());
        cards.getAdapter().onBindViewHolder(withoutImages, 3);

        // Opening the link starts a view intent, stores a clicked flag under a key that contains
        // the URL, and hides the unwatched marker.
        video.findViewById(R.id.socialmedialink).performClick();
        Intent link = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://www.youtube.com/watch?v=cc1", link.getDataString());
        assertEquals("true", prefs().getString("clicked_http://www.youtube.com/watch?v=cc1", null));
        assertEquals(View.GONE, video.findViewById(R.id.notwachted).getVisibility());

        video.findViewById(R.id.thumbnail).performClick();
        Intent player = nextStarted(main);
        assertEquals(YoutubePlayerActivity.class.getName(), player.getComponent().getClassName());
        YoutubePlayerActivity playerActivity = Robolectric.buildActivity(YoutubePlayerActivity.class, player).setup().get();
        // The player activity shows a text naming the video id taken from the intent.
        assertTrue(texts(playerActivity.findViewById(android.R.id.content)).contains("YouTube video cc1"));
    }

    @Test
    public void understoodHidesTheInfoBoxForGoodAndItsButtonOpensTheDeveloperChannel() throws Exception {
        openFeed();
        feedView.findViewById(R.id.abo).performClick();
        // The channel id in the link is the one of the first channel in DATA.
        assertEquals("https://www.youtube.com/channel/UC_concrafter_channel", nextStarted(main).getDataString());

        feedView.findViewById(R.id.understandInfo).performClick();
        assertEquals(View.GONE, feedView.findViewById(R.id.infoBox).getVisibility());
        // The box hides at once, but the flag may be stored later, so the test waits for it.
        assertTrue(waitFor(() -> "false".equals(prefs().getString("SHOW_FEED_INFO_BOX", null)), 5000));

        // Resetting the caches keeps preferences, so the stored flag hides the box and its button
        // text on the next start.
        freshApp(DATA);
        openFeed();
        assertEquals(View.GONE, feedView.findViewById(R.id.infoBox).getVisibility());
        assertFalse(texts(feedView).contains("Verstanden"));
    }
}
