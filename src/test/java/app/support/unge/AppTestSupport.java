/*
 * Shared helpers for the Robolectric tests. freshApp waits until no other thread runs the app's
 * packages, sets the listed static fields to null by reflection, and starts the stub servers on a
 * new temporary folder holding the given JSON as apis.json; serve swaps only that folder. idle and
 * waitFor move the main looper forward in 50 ms steps with short real sleeps, so the app's
 * background threads and the work they post to the main thread both make progress. The remaining
 * helpers find a fragment, lay out every card of a list, fire a pull to refresh, store the
 * first-start flags, and collect the visible texts under a view.
 */
package app.support.unge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import stubs.Stubs;

/**
 * What the tests share: a fresh app state and stand-in servers on data the test writes, and
 * waiting for the app's own threads while the main looper runs.
 */
public class AppTestSupport {

    /** Two subscribed youtubers (ConCrafter, Unge) with a video, tweet and post each; two chat messages. */
    public static final String DATA = "{"
            + "\"channels\":["
            + "{\"id\":\"UC_concrafter_channel\",\"title\":\"ConCrafter\",\"banner\":\"cb.png\",\"icon\":\"ci.png\"},"
            + "{\"id\":\"UC_unge_channel\",\"title\":\"Unge\",\"banner\":\"ub.png\",\"icon\":\"ui.png\"},"
            + "{\"id\":\"UC_gommehd_channel\",\"title\":\"GommeHD\",\"banner\":\"gb.png\",\"icon\":\"gi.png\"},"
            + "{\"id\":\"UC_rewinside_channel\",\"title\":\"Rewinside\",\"banner\":\"rb.png\",\"icon\":\"ri.png\"}],"
            + "\"videos\":["
            + "{\"channelId\":\"UC_concrafter_channel\",\"videoId\":\"cc1\",\"title\":\"CC video\",\"publishedAt\":\"2026-12-11T16:00:00.000Z\",\"thumbnail\":\"t.png\"},"
            + "{\"channelId\":\"UC_unge_channel\",\"videoId\":\"u1\",\"title\":\"Unge video\",\"publishedAt\":\"2026-12-09T12:00:00.000Z\",\"thumbnail\":\"t.png\"},"
            + "{\"channelId\":\"UC_gommehd_channel\",\"videoId\":\"g1\",\"title\":\"Gomme video\",\"publishedAt\":\"2026-12-10T12:00:00.000Z\",\"thumbnail\":\"t.png\"}],"
            + "\"tweets\":["
            + "{\"screenName\":\"concrafter_sample\",\"id\":1,\"createdAt\":\"2026-12-10T09:30:00Z\",\"text\":\"CC tweet\",\"images\":[\"p.png\"]},"
            + "{\"screenName\":\"unge_sample\",\"id\":2,\"createdAt\":\"2026-12-10T20:00:00Z\",\"text\":\"Unge tweet\",\"images\":[]}],"
            + "\"posts\":["
            + "{\"userId\":\"2001\",\"createdTime\":\"1796976000\",\"link\":\"https://instagram.com/p/cc1\",\"image\":\"p.png\",\"caption\":\"CC post\"},"
            + "{\"userId\":\"2002\",\"createdTime\":\"1796841000\",\"link\":\"https://instagram.com/p/u1\",\"image\":\"p.png\",\"caption\":\"Unge post\"}],"
            + "\"chat\":["
            + "{\"userName\":\"\",\"text\":\"Hallo\",\"time\":\"2026-12-12T08:00:00Z\",\"supportType\":\"\"},"
            + "{\"userName\":\"Max\",\"text\":\"Super\",\"time\":\"2026-12-12T09:00:00Z\",\"supportType\":\"supporter\"}]}";

    /**
     * Each row is a class name followed by the static fields freshApp sets to null. The fields
     * must be static, since they are set with a null target, and must not be primitive, because
     * setting a primitive field to null throws IllegalArgumentException.
     */
    private static final String[][] CACHES = {
            {"helper.SharedPreferencesHelper", "prefs"},
            {"helper.GetChannelInfoHelper", "youtuberNameToChannelInfoMap"},
            {"app.support.unge.DataManager", "userName", "registeredId", "mapOfDisplayedYoutuberNamesToLastUpdateOfFeedlistTimeStamp",
                    "lastUpdateOfFeedForChatTimestampString", "beforeLastUpdateOfFeedForChatTimestampString"},
            {"app.support.unge.YoutuberData.DisplayedYoutuberNames", "listOfSubscribedYoutubers"},
            {"app.support.unge.UserChoosedSettings.UserSettings", "settingsMap", "noticationsActivated", "filterActivated"},
            {"app.support.unge.storage.StorageService", "storedValueMap", "noticationsActivated"},
            {"app.support.unge.Filter.FilterService", "listOfPositiveYoutuberFilters", "listOfPositiveTypeFilters"},
            {"app.support.unge.Voting.SurveyService", "surveyNameToIsVotedMap"},
            {"app.support.unge.NewMainActivity", "currentActivity", "mViewPager"},
    };

    /** Forgets what the app keeps in static fields, and starts the servers on the given data. */
    public static void freshApp(String apisJson) throws Exception {
        // Waits up to 120 s for threads left over from an earlier test, so they cannot refill a
        // cache right after it is cleared; the result is not checked, so once the time is up the
        // reset goes on anyway.
        waitFor(() -> !appThreadRunning(), 120000);
        for (String[] cache : CACHES) {
            // Starts at 1 because index 0 of each row holds the class name.
            for (int i = 1; i < cache.length; i++) {
                // getDeclaredField sees only fields declared on that exact class, private ones
                // included; a renamed class or field makes forName or this call throw, and
                // freshApp fails.
                Field field = Class.forName(cache[0]).getDeclaredField(cache[i]);
                field.setAccessible(true);
                field.set(null, null);
            }
        }
        // Each call writes its data to a new folder, so the servers never read a file left by
        // another test.
        Stubs.start(dataFolder(apisJson));
    }

    /** Points the running API server at new data, keeping what the app holds. */
    public static void serve(String apisJson) throws Exception {
        // Unlike freshApp, no static field is cleared, so a test can check how a running app takes
        // in changed server data.
        Stubs.apiServer.setDataFolder(dataFolder(apisJson));
    }

    /**
     * Every call creates a new uniquely named directory under the system temp folder; nothing here
     * deletes it.
     */
    private static File dataFolder(String apisJson) throws Exception {
        File folder = Files.createTempDirectory("stubdata").toFile();
        Files.write(new File(folder, "apis.json").toPath(), apisJson.getBytes(StandardCharsets.UTF_8));
        return folder;
    }

    /**
     * The unchecked cast cannot fail because isInstance was checked first. The first matching
     * fragment of the support FragmentManager is returned, and an AssertionError names the type
     * when there is none.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T fragment(AppCompatActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The list, laid out tall enough that every card is bound and shown. */
    public static RecyclerView laidOut(View list) {
        RecyclerView cards = (RecyclerView) list;
        // Exact specs of 1080 by 20000 px make the RecyclerView create and bind a holder for every
        // item, not just those that fit a screen, as long as all cards together stay under 20000
        // px tall.
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 1080, 20000);
        return cards;
    }

    /** What a pull to refresh does: calls the layout's refresh listener. */
    public static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        // Reads the private mListener of the support SwipeRefreshLayout and calls onRefresh
        // directly, skipping the gesture and the spinner; a layout without a listener gives a
        // NullPointerException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Whether a thread, other than this one, runs the app's code (a load of an earlier test). */
    private static boolean appThreadRunning() {
        // The calling thread is skipped because it always has frames of app.support.unge,
        // including this class; any other thread counts as soon as one frame's class lies in one
        // of the three package prefixes.
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                String name = frame.getClassName();
                if (thread.getKey() != Thread.currentThread()
                        && (name.startsWith("app.support.unge.") || name.startsWith("helper.") || name.startsWith("push."))) {
                    return true;
                }
            }
        }
        return false;
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public static SharedPreferences prefs() {
        // The same preferences file the app uses, so the values the tests store and check are the
        // app's own.
        return context().getSharedPreferences("SharedPreferencesHelper", Context.MODE_PRIVATE);
    }

    /** Stored as after a first start: initialized and registered, so a start goes straight on. */
    public static void initialized() {
        // commit writes synchronously, so both values are stored before the activity is started.
        prefs().edit().putString("APP_IS_INITIALIZED", "true")
                .putString("GOOOGLE_CLOUD_MESSAGING_REGISTERED_ID", "device-1").commit();
    }

    /** Runs the main looper for the given time while the app's threads work. */
    public static void idle(long millis) throws InterruptedException {
        // Each step moves the looper clock 50 ms but sleeps only 25 ms; idle(300) thus runs 6
        // steps, 300 ms of looper time and about 150 ms of real time for background threads.
        for (long waited = 0; waited < millis; waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        // A last idle runs whatever became due after the final step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; false after the time is up. */
    public static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        // The condition is checked before each 50 ms step; a limit of 10000 gives at most 200
        // steps plus the last check after the loop.
        for (long waited = 0; waited < millis; waited += 50) {
            if (condition.getAsBoolean()) {
                return true;
            }
            idle(50);
        }
        return condition.getAsBoolean();
    }

    public static NewMainActivity startMain(Intent intent) throws InterruptedException {
        // setup() takes the activity through create, start and resume until it is visible; the
        // idle after it lets the work that startup posts run.
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class, intent).setup().get();
        idle(300);
        return main;
    }

    /** The texts of the shown text views below the view, in layout order. */
    public static List<String> texts(View view) {
        // A view that is not VISIBLE drops its whole subtree, empty texts are skipped, and the
        // walk goes depth first with a parent's text before its children's.
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return texts;
    }

    public static Intent nextStarted(Activity activity) {
        // The shadow hands out each started intent once, so consecutive calls return consecutive
        // intents and null once none is left.
        return shadowOf(activity).getNextStartedActivity();
    }
}
