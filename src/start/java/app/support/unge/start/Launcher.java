/*
 * Drives a complete app start inside the JVM. start launches Stubs from stubs/data, steps the
 * loading activity until it starts another activity, then builds NewMainActivity from that intent
 * and visits each tab. show and collectTexts turn each screen into a text dump and a PNG. Time
 * advances in two ways that both matter: the shadow main looper is idled by 100 ms of virtual time
 * so posted work runs, and the real thread sleeps 50 ms so background threads can finish.
 */
package app.support.unge.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.support.unge.LoadingDataForAppInitilizationActivity;
import app.support.unge.NewMainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.Stubs;

/**
 * The app's start under Robolectric, its host here: starts the stand-in servers, opens the
 * launcher activity as the launcher intent would, lets the app's own threads work, follows it to
 * the main screen and shows each tab. Prints each screen's texts and writes target/screen-*.png.
 * Run with: mvn -q test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false -DredirectTestOutput=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2600dp-xhdpi")
public class Launcher {

    @Test
    public void start() throws Exception {
        Stubs.start(new File("stubs/data"));
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity loading = Robolectric.buildActivity(LoadingDataForAppInitilizationActivity.class, launch).setup().get();
        Intent next = null;
        // Polls for at most 600 rounds, about 60 s of looper time and 30 s of real sleep. If no
        // activity has been started by then, next stays null.
        for (int i = 0; i < 600 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            next = shadowOf(loading).getNextStartedActivity();
            // Round 10, about one second of looper time in, captures the loading screen while it
            // is still on show.
            if (i == 10) {
                show(loading, loading.getWindow().getDecorView(), "loading");
            }
        }
        show(loading, loading.getWindow().getDecorView(), "loading-done");
        // Built from the intent the loading activity asked for, so any extras it set reach the
        // main screen.
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class, next).setup().get();
        String[] tabs = {"feed", "chat", "abos", "einstellungen"};
        for (int tab = 0; tab < tabs.length; tab++) {
            // mViewPager is a static field of NewMainActivity; false switches pages without smooth
            // scrolling.
            NewMainActivity.mViewPager.setCurrentItem(tab, false);
            // Forty rounds give each tab about 4 s of looper time and 2 s of real time to load its
            // content.
            for (int i = 0; i < 40; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
            }
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                // Only fragments reporting a true user-visible hint are dumped, so pages kept
                // alive off screen do not mix into a tab's output.
                if (fragment.getUserVisibleHint()) {
                    show(main, fragment.getView(), tabs[tab]);
                }
            }
        }
    }

    /** Prints the texts the screen shows (of the current tab: its page) and writes its screenshot. */
    private static void show(Activity activity, View page, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(page, texts);
        System.out.println("== screen " + name + " ==" + texts);
        // Texts come from the page alone, but the screenshot covers the whole window. Both sizes
        // are kept at least 1 pixel because createBitmap rejects a zero width or height, which a
        // window has before layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and try-with-resources closes the file
        // even if compression throws.
        try (FileOutputStream png = new FileOutputStream("target/screen-" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A view that is invisible or gone hides its whole subtree, so its children are not
        // visited either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, and each remaining text goes on its own indented line after the
        // screen header.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
