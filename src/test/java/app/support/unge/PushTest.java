/*
 * Robolectric tests of push handling. The push helper broadcasts a GCM receive intent, checks that
 * the service it starts is ShowNotificationService, runs that service by hand and returns the
 * first notification posted, or null. The tests cover the content and tap targets of info and chat
 * messages, when chat notifications are held back, how per-youtuber and per-type settings gate
 * youtube and twitch messages, and vibration. Preferences written in a test stay in force for the
 * pushes after them, and inBackground changes the reported process state before chat pushes.
 */
package app.support.unge;

import static app.support.unge.AppTestSupport.DATA;
import static app.support.unge.AppTestSupport.context;
import static app.support.unge.AppTestSupport.freshApp;
import static app.support.unge.AppTestSupport.initialized;
import static app.support.unge.AppTestSupport.prefs;
import static app.support.unge.AppTestSupport.startMain;
import static app.support.unge.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.support.unge.ViewPagerStuff.ChatFragment;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import push.classes.ShowNotificationService;
import stubs.Stubs;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Before
    public void setUp() throws Exception {
        freshApp(DATA);
        // Every test starts from an initialized app, so pushes are handled as on an app that has
        // finished its first start.
        initialized();
    }

    /** Delivers a GCM message as GCM does and lets the started service handle it; the posted notification or null. */
    private Notification push(String... extras) throws Exception {
        // The GCM receive action plus the app's package as category is what lets the app's own
        // receiver take the broadcast.
        Intent gcm = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(context().getPackageName());
        // Extras come as name, value pairs; an odd count makes extras[i + 1] run past the end.
        for (int i = 0; i < extras.length; i += 2) {
            gcm.putExtra(extras[i], extras[i + 1]);
        }
        context().sendBroadcast(gcm);
        // The idle lets the broadcast reach the receiver; under Robolectric the service start is
        // only recorded, so it is taken from the shadow application next.
        AppTestSupport.idle(100);
        Intent started = shadowOf((Application) context()).getNextStartedService();
        assertEquals(ShowNotificationService.class.getName(), started.getComponent().getClassName());
        // The intent service is built and handleIntent is called directly, so the notification
        // work runs on the test thread before the manager is read.
        Robolectric.buildIntentService(ShowNotificationService.class, started).create().handleIntent();
        NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        // Only the first posted notification is returned; null means the service posted nothing,
        // which the tests use to assert suppression.
        Notification posted = shadowOf(manager).getAllNotifications().isEmpty() ? null : shadowOf(manager).getAllNotifications().get(0);
        // Clearing the manager keeps this notification from being seen by the next push call.
        manager.cancelAll();
        return posted;
    }

    /**
     * Makes ActivityManager report the app's process as its single process, with
     * IMPORTANCE_BACKGROUND.
     */
    private static void inBackground() {
        ActivityManager activityManager = (ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(context().getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        shadowOf(activityManager).setProcesses(Collections.singletonList(process));
    }

    @Test
    public void messageNotificationOpensItsLinkAndChatNotificationOpensTheChat() throws Exception {
        // Title and text arrive URL-encoded: "Neu%21" is shown as "Neu!" and "Schau+rein" as
        // "Schau rein".
        Notification info = push("type", "info", "title", "Neu%21", "text", "Schau+rein", "link", "https://example.org/news");
        assertEquals("Neu!", shadowOf(info).getContentTitle());
        assertEquals("Schau rein", shadowOf(info).getContentText());
        // With a link, the tap intent is ACTION_VIEW with the link as data; the next push, without
        // a link, opens NewMainActivity instead.
        Intent opened = shadowOf(info.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/news", opened.getDataString());
        Notification withoutLink = push("type", "info", "title", "Ohne Link", "text", "t");
        assertEquals(NewMainActivity.class.getName(), shadowOf(withoutLink.contentIntent).getSavedIntent().getComponent().getClassName());

        inBackground();
        prefs().edit().putString("SHOW_CHAT_NOTIFICATIONS_SETTING", "true").commit();
        // A reloadChat push names its sender in the title, and its tap opens NewMainActivity with
        // the open-chat extra set to "true".
        Notification chat = push("type", "reloadChat", "userName", "Max", "text", "Hallo");
        assertEquals("Max hat eine Nachricht geschrieben", shadowOf(chat).getContentTitle());
        Intent chatIntent = shadowOf(chat.contentIntent).getSavedIntent();
        assertEquals(NewMainActivity.class.getName(), chatIntent.getComponent().getClassName());
        assertEquals("true", chatIntent.getStringExtra(NewMainActivity.OPEN_CHAT_EXTRA_NAME));
    }

    @Test
    public void reloadChatRefreshesTheChatAndNotifiesOnlyAwayFromTheChatTab() throws Exception {
        prefs().edit().putString("SHOW_CHAT_NOTIFICATIONS_SETTING", "true").commit();
        // The main screen shows the Chat tab and the server gets a new message, so the reloadChat
        // push below has something to load.
        startMain(new Intent().putExtra(NewMainActivity.OPEN_CHAT_EXTRA_NAME, "true"));
        Stubs.appServer.addChatMessage("Max", "Neu im Chat", System.currentTimeMillis(), "");

        // While the Chat tab is shown no notification is posted, but the chat list reloads until
        // it contains the new text.
        assertNull(push("type", "reloadChat", "userName", "Max", "text", "Neu im Chat"));
        assertTrue(waitFor(() -> AppTestSupport.texts(AppTestSupport.laidOut(AppTestSupport.fragment(NewMainActivity.currentActivity, ChatFragment.class)
                .getView().findViewById(app.concrafter.support.R.id.cardList))).contains("Neu im Chat"), 10000));

        // On page 0 the same kind of push posts a notification again, though the activity is still
        // open.
        NewMainActivity.mViewPager.setCurrentItem(0);
        assertEquals("Max hat eine Nachricht geschrieben", shadowOf(push("type", "reloadChat", "userName", "Max", "text", "x")).getContentTitle());

        // With the chat setting "false" nothing is posted, even with the app in the background.
        prefs().edit().putString("SHOW_CHAT_NOTIFICATIONS_SETTING", "false").commit();
        inBackground();
        assertNull(push("type", "reloadChat", "userName", "Max", "text", "x"));
    }

    @Test
    public void youtubeAndTwitchFollowTheSettingsAndTheYoutuber() throws Exception {
        // The youtuber name is the last extra and is left without a value, so concat can fill in a
        // different youtuber for each push.
        String[] video = {"type", "youtube", "title", "Video", "text", "t", "link", "http://www.youtube.com/watch?v=u1", "youtuberName"};
        // By default Unge's video notifies but Rewinside's does not, until Rewinside's own setting
        // key holds "true".
        assertEquals("Video", shadowOf(push(concat(video, "Unge"))).getContentTitle());
        assertNull(push(concat(video, "Rewinside")));
        prefs().edit().putString("SHOW_NOTIFIVATIONS_SETTING_FOR_YOUTUBER_Rewinside", "true").commit();
        assertTrue(push(concat(video, "Rewinside")) != null);

        // Turning SHOW_NOTIFIVATIONS_SETTING off silences Unge's videos but not ConCrafter's.
        prefs().edit().putString("SHOW_NOTIFIVATIONS_SETTING", "false").commit();
        assertNull(push(concat(video, "Unge")));
        assertTrue(push(concat(video, "ConCrafter")) != null);

        // Twitch follows the same pattern with its own setting: Unge notifies and GommeHD does
        // not, and with SHOW_TWITCH_NOTIFIVATIONS_SETTING "false" only ConCrafter still notifies.
        String[] stream = {"type", "twitch", "title", "Live", "text", "t", "link", "http://www.twitch.tv/unge_twitch", "youtuberName"};
        assertTrue(push(concat(stream, "Unge")) != null);
        assertNull(push(concat(stream, "GommeHD")));
        prefs().edit().putString("SHOW_TWITCH_NOTIFIVATIONS_SETTING", "false").commit();
        assertNull(push(concat(stream, "Unge")));
        assertTrue(push(concat(stream, "ConCrafter")) != null);

        // With SHOW_DEVELOPER_NOTIFIVATIONS_SETTING "false", ConCrafter's stream and the info
        // message post nothing, and a message without a type posts nothing either.
        prefs().edit().putString("SHOW_DEVELOPER_NOTIFIVATIONS_SETTING", "false").commit();
        assertNull(push(concat(stream, "ConCrafter")));
        assertNull(push("type", "info", "title", "i", "text", "t", "link", "https://example.org"));
        assertNull(push("title", "no type"));
    }

    @Test
    public void vibrationFollowsItsSetting() throws Exception {
        // The default vibration pattern has 5 entries; with the vibration setting "false", the
        // first entry of the pattern is 0.
        assertEquals(5, push("type", "info", "title", "i", "text", "t", "link", "https://example.org").vibrate.length);
        prefs().edit().putString("NOTIFIVATION_VIBRATION_ACTIVATED_SETTING", "false").commit();
        assertEquals(0L, push("type", "info", "title", "i", "text", "t", "link", "https://example.org").vibrate[0]);
    }

    /**
     * Returns a copy one element longer with the name as its last element, completing the final
     * name, value pair.
     */
    private static String[] concat(String[] extras, String youtuberName) {
        String[] all = java.util.Arrays.copyOf(extras, extras.length + 1);
        all[extras.length] = youtuberName;
        return all;
    }
}
