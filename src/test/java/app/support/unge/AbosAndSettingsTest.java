/*
 * Robolectric tests for the subscriptions tab and the settings tab of NewMainActivity. Each test
 * begins with freshApp(DATA) and initialized(), and open() then builds the main activity and keeps
 * its settings view. Several tests call freshApp and open again to check that a choice is still
 * shown after a restart. Stored values are read through prefs(), and since they can be written off
 * the calling thread, those checks go through waitFor with a timeout. The user-name test also
 * drives Stubs.appServer and controls when it answers.
 */
package app.support.unge;

import static app.support.unge.AppTestSupport.DATA;
import static app.support.unge.AppTestSupport.fragment;
import static app.support.unge.AppTestSupport.freshApp;
import static app.support.unge.AppTestSupport.initialized;
import static app.support.unge.AppTestSupport.laidOut;
import static app.support.unge.AppTestSupport.nextStarted;
import static app.support.unge.AppTestSupport.prefs;
import static app.support.unge.AppTestSupport.startMain;
import static app.support.unge.AppTestSupport.texts;
import static app.support.unge.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.concrafter.support.R;
import app.support.unge.Filter.FilterService;
import app.support.unge.ViewPagerStuff.ChatFragment;
import app.support.unge.ViewPagerStuff.FeedFragment;
import app.support.unge.ViewPagerStuff.SettingsFragment;
import app.support.unge.subscriber.SubscribeFragment;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.Stubs;

@RunWith(RobolectricTestRunner.class)
public class AbosAndSettingsTest {

    private NewMainActivity main;
    /**
     * Reassigned by every open(), so after a restart it refers to the new settings fragment's view
     * rather than the old one.
     */
    private View settings;

    @Before
    public void setUp() throws Exception {
        freshApp(DATA);
        initialized();
        open();
    }

    private void open() throws Exception {
        main = startMain(new Intent());
        settings = fragment(main, SettingsFragment.class).getView();
    }

    /**
     * Casts to ColorDrawable, so it works only on views whose background is a plain colour; any
     * other drawable throws ClassCastException.
     */
    private static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void abosListsEveryYoutuberAndFollowingChangesSubscriptionButtonAndFeedFilter() throws Exception {
        // laidOut makes the rows exist so texts can read them. Each row contributes its name and
        // then its button label, so the expected string shows rows 0 and 1 as followed and rows 2
        // and 3 as not.
        ViewGroup list = laidOut(fragment(main, SubscribeFragment.class).getView().findViewById(R.id.recyclerView));
        assertEquals("[ConCrafter (Entwickler), Entfolgen, Unge, Entfolgen, GommeHD, Folgen, Rewinside, Folgen]", texts(list).toString());

        // Row 2 is the first youtuber in the list who is not yet followed.
        Button follow = (Button) list.getChildAt(2).findViewById(R.id.subscribeButton);
        follow.performClick();

        assertEquals("Entfolgen", follow.getText().toString());
        // Following updates the feed's youtuber filter at once, while the stored subscription list
        // is written later, which is why that check waits.
        assertTrue(FilterService.getListOfPositiveYoutuberFilters(main).containsAll(Arrays.asList("ConCrafter", "Unge", "GommeHD")));
        assertTrue(waitFor(() -> prefs().getString("LIST_OF_SUBSCRIBED_YOUTUBERS", "").contains("GommeHD"), 5000));

        ((Button) list.getChildAt(1).findViewById(R.id.subscribeButton)).performClick();
        // Unfollowing row 1 removes that name and keeps the rest in order; for example, the filter
        // goes from three names to only the first and the third.
        assertEquals(Arrays.asList("ConCrafter", "GommeHD"), FilterService.getListOfPositiveYoutuberFilters(main));
        assertTrue(waitFor(() -> !prefs().getString("LIST_OF_SUBSCRIBED_YOUTUBERS", "").contains("Unge"), 5000));
    }

    @Test
    public void togglesAreKeptAcrossRestarts() throws Exception {
        // The states set by DATA: chat notifications off, and vibration and developer
        // notifications on.
        ToggleButton chat = (ToggleButton) settings.findViewById(R.id.toggleButtonChatNotifications);
        ToggleButton vibration = (ToggleButton) settings.findViewById(R.id.toggleButtonNotificationsVibration);
        assertFalse(chat.isChecked());
        assertTrue(vibration.isChecked());
        assertTrue(((ToggleButton) settings.findViewById(R.id.toggleButtonDeveloperNotifications)).isChecked());

        // Each click flips one toggle. The wait covers only the Twitch key, and the other two
        // choices are checked after the restart below.
        chat.performClick();
        vibration.performClick();
        settings.findViewById(R.id.toggleButtonTwitchNotifications).performClick();
        assertTrue(chat.isChecked());
        assertFalse(vibration.isChecked());
        assertTrue(waitFor(() -> "false".equals(prefs().getString("SHOW_TWITCH_NOTIFIVATIONS_SETTING", null)), 5000));

        // A fresh app followed by open() reads every toggle anew; the general notifications toggle
        // is still on because it was never clicked.
        freshApp(DATA);
        open();
        assertTrue(((ToggleButton) settings.findViewById(R.id.toggleButtonChatNotifications)).isChecked());
        assertFalse(((ToggleButton) settings.findViewById(R.id.toggleButtonNotificationsVibration)).isChecked());
        assertFalse(((ToggleButton) settings.findViewById(R.id.toggleButtonTwitchNotifications)).isChecked());
        assertTrue(((ToggleButton) settings.findViewById(R.id.toggleButtonNotifications)).isChecked());
    }

    @Test
    public void chosenColourIsKeptMarkedAndRecoloursTheScreens() throws Exception {
        ViewGroup grid = (ViewGroup) settings.findViewById(R.id.colorsGridLayout);
        // Six colour cells; the cells at indices 1 and 2 are used below.
        assertEquals(6, grid.getChildCount());
        View green = grid.getChildAt(1).findViewById(R.id.colorsGridLayoutItemBorder);
        View red = grid.getChildAt(2).findViewById(R.id.colorsGridLayoutItemBorder);

        // Two clicks in a row check that choosing a second colour moves the marking: the last
        // chosen cell's border takes the marking colour, and the earlier one returns to its own
        // colour.
        green.performClick();
        red.performClick();

        // The colour of the last chosen cell, which the toolbar, the tabs, the chat send button
        // and the feed info box must all take at once.
        int chosen = Color.parseColor("#dd2200");
        assertEquals(Color.parseColor("#333333"), background(red));
        assertEquals(Color.parseColor("#44aa77"), background(green));
        assertEquals(chosen, background(main.findViewById(R.id.toolbar)));
        assertEquals(chosen, background(main.findViewById(R.id.tabs)));
        assertEquals(chosen, background(fragment(main, ChatFragment.class).getView().findViewById(R.id.sendMessageButton)));
        assertEquals(chosen, background(fragment(main, FeedFragment.class).getView().findViewById(R.id.infoBox)));
        assertTrue(waitFor(() -> "#dd2200".equals(prefs().getString("CHOOSED_COLOR_SETTING", null)), 5000));

        // After a restart the toolbar keeps the chosen colour, and cell 2 of the new grid is still
        // the marked one.
        freshApp(DATA);
        open();
        assertEquals(chosen, background(main.findViewById(R.id.toolbar)));
        ViewGroup newGrid = (ViewGroup) settings.findViewById(R.id.colorsGridLayout);
        assertEquals(Color.parseColor("#333333"), background(newGrid.getChildAt(2).findViewById(R.id.colorsGridLayoutItemBorder)));
    }

    @Test
    public void developerLinksOpenAndUnderstoodHidesTheInfoBoxes() throws Exception {
        // Each button starts an activity whose data URI is checked; nextStarted takes the next
        // started intent, so the three checks follow the click order.
        settings.findViewById(R.id.youtubeButton).performClick();
        assertEquals("https://www.youtube.com/channel/UC_concrafter_channel", nextStarted(main).getDataString());
        settings.findViewById(R.id.twitterButton).performClick();
        assertEquals("https://twitter.com/concrafter_sample", nextStarted(main).getDataString());
        settings.findViewById(R.id.twitchButton).performClick();
        assertEquals("http://www.twitch.tv/concrafter_twitch", nextStarted(main).getDataString());

        // Both understand buttons are clicked before the restart, and afterwards both info boxes
        // are gone.
        settings.findViewById(R.id.understandInfo).performClick();
        fragment(main, SubscribeFragment.class).getView().findViewById(R.id.understandInfo).performClick();
        freshApp(DATA);
        open();
        assertEquals(View.GONE, settings.findViewById(R.id.infoBox).getVisibility());
        assertEquals(View.GONE, fragment(main, SubscribeFragment.class).getView().findViewById(R.id.infoBox).getVisibility());
    }

    /**
     * Opens edit mode, types the name and saves, then waits up to 10 s for any message other than
     * the checking notice. Clearing info first makes the wait react only to the reply for this
     * save; on timeout, whatever text is shown is returned.
     */
    private String saveName(String name) throws Exception {
        final TextView info = (TextView) settings.findViewById(R.id.changeUserNameInfoTextView);
        settings.findViewById(R.id.changeUserNameButton).performClick();
        ((EditText) settings.findViewById(R.id.userNameEditText)).setText(name);
        info.setText("");
        settings.findViewById(R.id.saveUserNameButton).performClick();
        waitFor(() -> info.getText().length() > 0 && !info.getText().toString().equals("Verfügbarkeit wird geprüft"), 10000);
        return info.getText().toString();
    }

    @Test
    public void changingTheUserNameRegistersItAtTheAppServer() throws Exception {
        // An empty name is refused with a message. A free name is stored in prefs and also appears
        // at the server.
        assertEquals("Name darf nicht leer sein", saveName(""));
        assertEquals("Erfolgreich geändert", saveName("Lena"));
        assertEquals("Lena", prefs().getString("userName", null));
        assertTrue(Stubs.appServer.userNames.containsValue("Lena"));

        // Once another device holds a name it is refused, and aborting puts the stored name back
        // into the field.
        Stubs.appServer.userNames.put("another-device", "Max");
        assertEquals("Benutzername ist nicht mehr frei", saveName("Max"));
        settings.findViewById(R.id.abortChangeUserNameButton).performClick();
        assertEquals("Lena", ((EditText) settings.findViewById(R.id.userNameEditText)).getText().toString());

        // the user leaves the screen while the name is checked: the check still ends and stores it
        final TextView info = (TextView) settings.findViewById(R.id.changeUserNameInfoTextView);
        settings.findViewById(R.id.changeUserNameButton).performClick();
        ((EditText) settings.findViewById(R.id.userNameEditText)).setText("Mia");
        // The click and the synchronous commitNow removal both run while the server's monitor is
        // held, so the reply can only come after the settings fragment is gone.
        synchronized (Stubs.appServer) { // the server answers once the user has left
            settings.findViewById(R.id.saveUserNameButton).performClick();
            main.getSupportFragmentManager().beginTransaction().remove(fragment(main, SettingsFragment.class)).commitNow();
        }
        // info is still the removed fragment's view; the test requires it to show success and the
        // name to be saved anyway.
        assertTrue(waitFor(() -> info.getText().toString().equals("Erfolgreich geändert"), 10000));
        assertEquals("Mia", prefs().getString("userName", null));

        // A new open() gives a fresh settings view for the remaining check.
        open();
        // With the server stopped the save fails, and the previously stored name stays in prefs.
        Stubs.appServer.stop();
        assertEquals("Fehlgeschlagen", saveName("Tom"));
        assertEquals("Mia", prefs().getString("userName", null));
    }
}
