/*
 * Robolectric tests of the main activity started through AppTestSupport.startMain. The first
 * checks that a colour stored under CHOOSED_COLOR_SETTING tints both the toolbar and the tabs,
 * that the pager holds four titled pages opening on page 0, and that a fresh start ends with a
 * user name on Stubs.appServer and a registration id in preferences. The second starts already
 * initialized with the open-chat extra, then opens and closes the drawer with the menu key,
 * stepping its slide by hand through settle.
 */
package app.support.unge;

import static app.support.unge.AppTestSupport.DATA;
import static app.support.unge.AppTestSupport.freshApp;
import static app.support.unge.AppTestSupport.initialized;
import static app.support.unge.AppTestSupport.prefs;
import static app.support.unge.AppTestSupport.startMain;
import static app.support.unge.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;

import app.concrafter.support.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.Stubs;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() throws Exception {
        // Every test starts from a reset app loaded with the DATA set, so preferences written by
        // one test do not carry into the next.
        freshApp(DATA);
    }

    @Test
    public void mainScreenShowsFourTabsInTheChosenColourAndRegistersInTheBackground() throws Exception {
        // The colour is committed before startMain, so the activity can read it while it builds
        // its views.
        prefs().edit().putString("CHOOSED_COLOR_SETTING", "#44aa77").commit();

        NewMainActivity main = startMain(new Intent());

        assertEquals(Color.parseColor("#44aa77"), ((ColorDrawable) main.findViewById(R.id.toolbar).getBackground()).getColor());
        assertEquals(Color.parseColor("#44aa77"), ((ColorDrawable) main.findViewById(R.id.tabs).getBackground()).getColor());
        String[] titles = {"Feed", "Chat", "Abos", "Einstellungen"};
        assertEquals(4, NewMainActivity.mViewPager.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], NewMainActivity.mViewPager.getAdapter().getPageTitle(i));
        }
        assertEquals(0, NewMainActivity.mViewPager.getCurrentItem());
        // Registration runs in the background, so both checks poll for up to 10000 ms: first until
        // the server has recorded a user name, then until the id appears in preferences.
        assertTrue(waitFor(() -> !Stubs.appServer.userNames.isEmpty(), 10000));
        assertTrue(waitFor(() -> prefs().getString("GOOOGLE_CLOUD_MESSAGING_REGISTERED_ID", null) != null, 10000));
    }

    /** Lets the drawer's slide run to its end: it moves on each frame its parent draws. */
    private static void settle(DrawerLayout drawer) throws InterruptedException {
        // Forty rounds of a 20 ms idle plus computeScroll give about 800 ms of slide; each
        // computeScroll call advances the drawer as one drawn frame would.
        for (int frame = 0; frame < 40; frame++) {
            AppTestSupport.idle(20);
            drawer.computeScroll();
        }
    }

    @Test
    public void openChatExtraShowsTheChatTabAndMenuKeyTogglesTheDrawer() throws Exception {
        // After initialized, the start is expected to send no /registerUser request, as asserted
        // below.
        initialized();

        NewMainActivity main = startMain(new Intent().putExtra(NewMainActivity.OPEN_CHAT_EXTRA_NAME, "true"));

        // The open-chat extra set to "true" selects page 1, the Chat tab.
        assertEquals(1, NewMainActivity.mViewPager.getCurrentItem());
        assertTrue(Stubs.appServer.requests.stream().noneMatch(r -> r.startsWith("/registerUser")));
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        // The first press is consumed and opens the start drawer, and the same press again closes
        // it; each state is checked only after settle.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        main.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
    }
}
