/*
 * Hosts the main screen: a ViewPager of tab fragments driven by a PagerSlidingTabStrip, under a
 * toolbar tinted with the user's saved color. onCreate starts a background registration when
 * DataManager reports none, and builds the pager adapter from getListOfViewpagerItems and
 * getBannerIds. When the openChat extra is set, it jumps to the chat tab and finishes the
 * previously created instance. The toolbar, tab strip, pager and the activity itself are kept in
 * static fields, so the static updateColor can recolor them and views in other fragments from
 * elsewhere. Those fields are only filled once onCreate has run.
 */
package app.support.unge;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.concrafter.support.R;
import app.support.unge.UserChoosedSettings.UserSettings;
import app.support.unge.ViewPagerStuff.ChatFragment;
import app.support.unge.ViewPagerStuff.FeedFragment;
import app.support.unge.ViewPagerStuff.SettingsFragment;
import app.support.unge.ViewPagerStuff.SurveyFragment;
import app.support.unge.subscriber.SubscribeFragment;

import com.astuetz.PagerSlidingTabStrip;

import helper.BooleanHelper;

import java.util.ArrayList;
import java.util.List;

public class NewMainActivity extends AppCompatActivity {

    /**
     * Most recently created instance, assigned at the end of onCreate. A new instance opened for
     * chat uses it to finish the older one.
     */
    public static NewMainActivity currentActivity;
    /**
     * Intent extra read as a string and passed through BooleanHelper.isTrue; when true, the chat
     * tab is selected.
     */
    public static String OPEN_CHAT_EXTRA_NAME = "openChat";
    /**
     * Tab titles; their position in getListOfViewpagerItems decides which page each one labels.
     */
    public static final String TYPE_FEED = "Feed";

    public static final String TYPE_CHAT = "Chat";
    public static final String TYPE_SUBSCRIBE = "Abos";

    public static final String TYPE_SETTINGS = "Einstellungen";

    public static final String TYPE_SURVEY = "Umfragen";
    public static ImageView backgroundIcon;
    public static Drawable myDrawable;
    public static Drawable myLogoDrawable;
    /**
     * The static views below are read by updateColor.
     */
    static PagerSlidingTabStrip mNiceTabLayout;
    private static Toolbar toolbar;
    private static Activity activity;
    public static ViewPager mViewPager;
    ImageView logoImageView;
    private DrawerLayout mDrawer;
    private ActionBarDrawerToggle mDrawerToggle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_main);
        // Must be set before updateColor runs below, because updateColor looks up the toolbar
        // layout through this field.
        activity = this;


        Log.v("Register1", "registered id: " + DataManager.getRegisteredId(this));
        // Registration runs on a plain thread so onCreate continues without waiting, and nothing
        // here observes its result.
        if (DataManager.isRegistered(this) == false) {

            Thread thread = new Thread(new Runnable() {

                @Override
                public void run() {
                    Log.v("Register1", "call register method");
                    RegisterUserOnAppengineService.registerUsername("", NewMainActivity.this);
                }
            });

            thread.start();
        } else {
            Log.v("Register1", "still registered");

        }
        /**
         * Toolbar & TabLayout
         */
        setTitle("");


        mViewPager = (ViewPager) findViewById(R.id.materialViewPager);

        mNiceTabLayout = (PagerSlidingTabStrip) findViewById(R.id.tabs);


        toolbar = (Toolbar) findViewById(R.id.toolbar);

        // If there is no toolbar, updateColor throws on it and its catch skips the rest of the
        // recoloring.
        if (toolbar != null) {

            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();

            if (actionBar != null) {

                actionBar.setDisplayHomeAsUpEnabled(false);
                actionBar.setDisplayShowHomeEnabled(true);
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setDisplayUseLogoEnabled(false);
                actionBar.setHomeButtonEnabled(true);
                actionBar.setIcon(getResources().getDrawable(R.drawable.itembackground));

            }
        }


        // The saved color falls back to the default color string. Both must be parseable by
        // Color.parseColor, or updateColor's catch swallows the error.
        String defaultColor = UserSettings.getDefaultColor(getApplicationContext());
        String choosedColor = UserSettings.getSetting(this, defaultColor, UserSettings.CHOOSED_COLOR_SETTING_KEY);


        updateColor(choosedColor);


        // Each position indexes both the title list and the banner list, which hold four entries
        // each. Position 2 is built through the static SubscribeFragment.newInstance instead.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Fragment currentFragment;

                FeedFragment feedFragment = new FeedFragment();


                switch (position) {
                    case 0:
                        feedFragment = new FeedFragment();
                        currentFragment = feedFragment.newInstance(getListOfViewpagerItems().get(position), position, getBannerIds().get(position));
                        break;
                    case 1:
                        ChatFragment chatFragment = new ChatFragment();
                        currentFragment = chatFragment.newInstance(getListOfViewpagerItems().get(position), position, getBannerIds().get(position));
                        break;
                    case 2:
                        currentFragment = SubscribeFragment.newInstance(null);
                        break;
                    case 3:
                        SettingsFragment settingsFragment = new SettingsFragment();
                        currentFragment = settingsFragment.newInstance(getListOfViewpagerItems().get(position), position, getBannerIds().get(position));
                        break;
                    case 4:
                        SurveyFragment surveyFragment = new SurveyFragment();
                        currentFragment = surveyFragment.newInstance(getListOfViewpagerItems().get(position), position, getBannerIds().get(position));
                        break;
                    default:
                        currentFragment = feedFragment.newInstance(getListOfViewpagerItems().get(position), position, getBannerIds().get(position));
                        break;
                }

                return currentFragment;
            }

            @Override
            public int getCount() {
                // The page count comes from the title list, so adding a tab means adding a title,
                // a banner and a case here.
                return getListOfViewpagerItems().size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getListOfViewpagerItems().get(position);
            }
        });

        mNiceTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {

                // Hides the soft keyboard whenever the selected page changes, so a keyboard opened
                // on one tab does not stay up on another.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mViewPager.getWindowToken(), 0);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Sets the offscreen limit to the page count, so every page stays alive once created
        // instead of being destroyed when out of range.
        mViewPager.setOffscreenPageLimit(mViewPager.getAdapter().getCount());

        mNiceTabLayout.setViewPager(mViewPager);

        boolean open_chat = BooleanHelper.isTrue(getIntent().getStringExtra(OPEN_CHAT_EXTRA_NAME));

        if (open_chat) {
            // Index 1 is TYPE_CHAT. The older instance is finished before currentActivity is
            // overwritten below, so only this screen remains. Any exception is printed and
            // ignored.
            mViewPager.setCurrentItem(1);
            try {
                if (currentActivity != null) {
                    currentActivity.finish();
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }


        currentActivity = this;
    }

    /**
     * Banner drawables in page order, each paired with the title at the same index.
     */
    private List<Integer> getBannerIds() {

        List<Integer> listOfViewpagerItems = new ArrayList<>();
        listOfViewpagerItems.add(R.drawable.emptyhorizontalline);
        listOfViewpagerItems.add(R.drawable.surveybanner);
        listOfViewpagerItems.add(R.drawable.feedbanner);
        listOfViewpagerItems.add(R.drawable.feedbanner);


        return listOfViewpagerItems;
    }


    /**
     * This order defines the tab positions: 0 Feed, 1 Chat, 2 Abos, 3 Einstellungen. getItem's
     * cases and setCurrentItem(1) depend on it.
     */
    private List<String> getListOfViewpagerItems() {

        List<String> listOfViewpagerItems = new ArrayList<>();
        listOfViewpagerItems.add(TYPE_FEED);
        listOfViewpagerItems.add(TYPE_CHAT);
        listOfViewpagerItems.add(TYPE_SUBSCRIBE);
        listOfViewpagerItems.add(TYPE_SETTINGS);


        return listOfViewpagerItems;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e) {

        // The hardware menu key toggles the drawer at the start edge and consumes the event. All
        // other keys go to the default handling.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        boolean eventConsumed;
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (!drawer.isDrawerOpen(Gravity.START)) {
                drawer.openDrawer(Gravity.START);
            } else {
                drawer.closeDrawer(Gravity.START);
            }
            eventConsumed = true;
        } else {
            eventConsumed = super.onKeyDown(keyCode, e);
        }
        return eventConsumed;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Parses the color string separately for each view and applies it to the toolbar, the tab
     * strip, the toolbar layout, the chat send button and the feed info box. Everything shares one
     * try, so an unparsable color or a view that is not yet created stops all remaining steps. The
     * exception is then only printed. For example, "#FF0000" parses to opaque red.
     */
    public static void updateColor(String choosedColor) {

        try {


            toolbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(choosedColor)));
            mNiceTabLayout.setBackgroundDrawable(new ColorDrawable(Color.parseColor(choosedColor)));

            RelativeLayout toolbarRelativeLayout = (RelativeLayout) activity.findViewById(R.id.toolbarRelativeLayout);
            toolbarRelativeLayout.setBackgroundDrawable(new ColorDrawable(Color.parseColor(choosedColor)));


            /**
             * change background colors in other fragments, too ;)
             */
            ChatFragment.sendButton.setBackgroundColor(Color.parseColor(choosedColor));
            FeedFragment.infoBox.setBackgroundColor(Color.parseColor(choosedColor));

            ChatFragment.refreshChatListenerTextView.setText(ChatFragment.refreshChatListenerTextView.getText().toString());
            SubscribeFragment.updateListTextView.setText(SubscribeFragment.updateListTextView.getText().toString());


        } catch (Exception e) {

            e.printStackTrace();
        }

    }
}
