/*
 * Robolectric tests of the launcher start: LoadingDataForAppInitilizationActivity is built as if
 * launched, and launch polls for up to 60000 ms until it starts its next activity, which is kept
 * in next. A first start is expected to hide the splash, show progress lines, store channel info
 * and feeds, register with the server and mark the app initialized. A later start keeps the splash
 * and stores no feed, but still refreshes channel info.
 */
package app.support.unge;

import static app.support.unge.AppTestSupport.DATA;
import static app.support.unge.AppTestSupport.freshApp;
import static app.support.unge.AppTestSupport.nextStarted;
import static app.support.unge.AppTestSupport.prefs;
import static app.support.unge.AppTestSupport.texts;
import static app.support.unge.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.concrafter.support.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.Stubs;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Set by the poll in launch and read by each test afterwards.
     */
    private Intent next;

    @Before
    public void setUp() throws Exception {
        freshApp(DATA);
    }

    private Activity launch() throws InterruptedException {
        final Activity loading = Robolectric.buildActivity(LoadingDataForAppInitilizationActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // The assignment inside the condition keeps the started intent once nextStarted stops
        // returning null.
        assertTrue(waitFor(() -> (next = nextStarted(loading)) != null, 60000));
        return loading;
    }

    @Test
    public void firstStartLoadsAndStoresEverythingThenOpensTheMainScreen() throws Exception {
        Activity loading = launch();

        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(View.GONE, loading.findViewById(R.id.splashScreenForLoading).getVisibility());
        List<String> lines = texts(loading.findViewById(R.id.loadedContent));
        // The line list is the failure message, so a missing progress line shows what was there.
        assertTrue(lines.toString(), lines.contains(" (2/2)") && lines.contains("Registriere für Push-Benachrichtigungen"));
        for (String youtuber : new String[]{"ConCrafter", "Unge", "GommeHD", "Rewinside"}) {
            // Each youtuber's stored channel info holds a banner named by the lowercase first
            // letter plus "b.png": Unge gives "/images/ub.png".
            assertTrue(youtuber, prefs().getString("CHANNEL_INFO_FOR__" + youtuber, "").contains("/images/" + youtuber.toLowerCase().charAt(0) + "b.png"));
        }
        String feed = prefs().getString("COMPLETE_FEED_LIST_KEY__Unge", "");
        assertTrue(feed, feed.contains("Unge video") && feed.contains("Unge tweet") && feed.contains("Unge post"));
        // In the stored Unge feed the tweet comes before the video.
        assertTrue(feed.indexOf("Unge tweet") < feed.indexOf("Unge video"));
        String registeredId = prefs().getString("GOOOGLE_CLOUD_MESSAGING_REGISTERED_ID", null);
        // The id stored in preferences is the key under which the server recorded the user name.
        assertTrue(Stubs.appServer.userNames.containsKey(registeredId));
        assertEquals("true", prefs().getString("APP_IS_INITIALIZED", null));
    }

    @Test
    public void laterStartRefreshesChannelInfoWithoutProgressLines() throws Exception {
        // With APP_IS_INITIALIZED already "true", the start takes the later-start path.
        prefs().edit().putString("APP_IS_INITIALIZED", "true").commit();

        Activity loading = launch();

        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(View.VISIBLE, loading.findViewById(R.id.splashScreenForLoading).getVisibility());
        assertTrue(prefs().getString("CHANNEL_INFO_FOR__Rewinside", "").contains("rb.png"));
        // A later start stores no feed list, though Rewinside's channel info was refreshed.
        assertNull(prefs().getString("COMPLETE_FEED_LIST_KEY__Unge", null));
        assertNotNull(next);
    }
}
