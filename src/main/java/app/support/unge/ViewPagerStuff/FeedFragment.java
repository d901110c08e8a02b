/*
 * Shows one scrolling feed of YouTube, Twitter and Instagram items for the subscribed youtubers,
 * with two floating menus that filter it by youtuber and by network. When the view is created,
 * each youtuber's stored JSON is read from SharedPreferences into mCompleteDataset and rendered
 * through the current filters. Background threads then fetch fresh items round by round through
 * updateFeedList, post each batch to the UI thread into both mCompleteDataset and the adapter, and
 * write the merged result back to preferences. A filter change rewrites the FilterService lists
 * and calls updateFeedListWithoutReloading, which re-runs every known item through the filter
 * without any network access. onViewCreated must run before any other method here, because it
 * builds the maps, image options and menus that the rest of the code uses.
 */
package app.support.unge.ViewPagerStuff;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.concrafter.support.R;
import app.support.unge.DataManager;
import app.support.unge.FeedStuff.FeedCompareHelper;
import app.support.unge.FeedStuff.FeedData;
import app.support.unge.FeedStuff.FeedDataService;
import app.support.unge.FeedStuff.GetFeedListHelper;
import app.support.unge.Filter.FilterService;
import app.support.unge.GeneralConfig.MainConfigParameters;
import app.support.unge.Instagram.InstagramService;
import app.support.unge.SubscriberActivity;
import app.support.unge.Survey.Survey;
import app.support.unge.TitleImage.TitleImage;
import app.support.unge.Twitter.TwitterService;
import app.support.unge.UserChoosedSettings.UserSettings;
import app.support.unge.Voting.SurveyService;
import app.support.unge.Youtube.ChannelInfo;
import app.support.unge.Youtube.YoutubeAccount;
import app.support.unge.Youtube.YoutubeService;
import app.support.unge.YoutuberData.DisplayedYoutuberNames;
import app.support.unge.YoutuberData.MainConfigClass;
import app.support.unge.YoutuberData.Settings;
import app.support.unge.YoutuberData.YoutuberAccountDataService;

import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import helper.GetChannelInfoHelper;
import helper.GsonHelper;
import helper.ListHelper;
import helper.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import twitter4j.Status;

/**
 * Fragment that owns the feed RecyclerView, its filter menus and the in-memory list of every
 * loaded item, whether shown or filtered out.
 */
public class FeedFragment extends Fragment {

    /**
     * Reset to false in onViewCreated; nothing shown here reads it.
     */
    boolean firstContentLoaded = false;

    /**
     * Joined form of the positive youtuber filter list, captured whenever a new title card is
     * added.
     */
    private String lastPositiveYoutuberFilterListAsString;
    /**
     * Identifier of the title card that matches the current filter; addFeedDataToRecyclerView lets
     * only the title card with this identifier pass.
     */
    private String CURRENT_TITLE_IMAGE_IDENTIFIER = "";
    /**
     * Identifier of the last title card added, compared in updateTitleImage so the same banner is
     * not added twice in a row.
     */
    private String LAST_TITLE_IMAGE_IDENTIFIER = "";

    /**
     * Time of the previous getSecondsFromLastUpdate call, used only for timing logs.
     */
    Long lastUpdateLogging;
    Long lastUpdateLogging2;

    /**
     * Set to true on the first call of updateFeedList.
     */
    private boolean titleAdded= false;

    private String COMPLETE_FEED_LIST_KEY_PREFIX = "COMPLETE_FEED_LIST_KEY";

    /**
     * Feed type from the arguments, used as the key for the last general update time.
     */
    private String type;
    private int position;

    protected ImageLoader imageLoader;
    SwipeRefreshLayout mSwipeRefreshLayout;
    LinearLayoutManager llm;

    /**
     * Builds a new fragment and puts its three values into the arguments Bundle, which
     * onCreateView reads back. The method never touches the receiving instance, so any
     * FeedFragment can serve as the factory. Passing a null position or titleImageId throws when
     * it is unboxed.
     */
    public FeedFragment newInstance(String type, Integer position, Integer titleImageId) {
        FeedFragment myRecyclerViewFragment = new FeedFragment();

        Bundle args = new Bundle();
        args.putString("type", type);
        args.putInt("position", position);
        args.putInt("titleImageId", titleImageId);
        myRecyclerViewFragment.setArguments(args);

        return myRecyclerViewFragment;
    }


    /**
     * Round avatar style, shared by the youtuber buttons and the collapsed youtuber filter button;
     * it is built in onViewCreated before either one uses it.
     */
    private DisplayImageOptions optionsRound;


    //IMAGE STUFF

    private ImageLoadingListener animateFirstListener = new FeedFragment.AnimateFirstDisplayListener();

    /**
     * Fades an image in only the first time its URI is loaded in the process. Later loads of the
     * same URI, for example from cache, appear at once.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Static and synchronized, so every fragment instance and every image loader callback
         * thread shares one record of URIs already shown.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A failed load delivers a null bitmap, and this check skips it, so that URI is not
            // recorded and can still fade in on a later successful load.
            if (loadedImage != null) {
                // The targets are the floating action buttons and menu buttons, which are
                // ImageButton and therefore ImageView subclasses, so the cast holds for the views
                // loaded here.
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

    private MyAdapterNew mAdapter;
    /**
     * Every item loaded from storage or the network, including those the current filter hides. It
     * changes only inside runnables posted to the UI thread, and background readers iterate over a
     * copy of it.
     */
    private ArrayList<FeedData> mCompleteDataset;


     /**
      * The feed list. Its adapter holds only the items that pass the filter.
      */
     RecyclerView recList;


    /**
     * Static trigger: when other code changes this view's text, the youtuber filter is reset to
     * all subscribed youtubers and the feed is re-rendered. Each onCreateView replaces it, so only
     * the most recently created fragment receives the trigger.
     */
    public static TextView updateFeedWithoutReloadingListenerTextView;


    /**
     * Marks each youtuber as true while updateFeedListForAllPositivFilteredYoutubers is fetching
     * for it and false when the pass ends.
     */
    Map<String, Boolean> mapOfYoutubersToUpdateFeedRunning;

    //reload stuff
    private boolean reloadingButtonIsShown = true;

    /**
     * Youtuber filter button for each subscribed display name, kept so that
     * updateYoutuberActionMenuItems adds each button once and can remove it when the youtuber is
     * unsubscribed.
     */
    Map<String, com.getbase.floatingactionbutton.FloatingActionButton> mapOfFloatingActionButtonForYoutuberName;


    /**
     * Passed to each new TitleImage and raised by one on every updateTitleImage call.
     */
    private Integer count = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // This TextView is never added to a layout; only its text watcher is used.
        updateFeedWithoutReloadingListenerTextView = new TextView(getActivity());
        updateFeedWithoutReloadingListenerTextView.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears any single-youtuber filter by making every subscribed youtuber positive
                // again, and then rebuilds the visible list from the items already loaded.
                List<String> list = DisplayedYoutuberNames.getListOfSubscribedDisplayedYoutuberNames(getActivity());
                FilterService.setListOfPositiveYoutuberFilters(list, getActivity(), false);
                updateFeedListWithoutReloading();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Unpacks the values that newInstance stored; the fragment must be created with these
        // arguments, because a null Bundle would throw here.
        Bundle b = getArguments();
        String type = b.getString("type");
        this.type = type;
        int position = b.getInt("position");
        Integer titleImageId = b.getInt("titleImageId");
        this.position = position;
        this.titleImageId = titleImageId;

        return inflater.inflate(R.layout.fragment_feed, container, false);
    }


    public FloatingActionButton actionButton;
    public FloatingActionButton actionButtonYoutubers;
    public ImageView icon;
    FloatingActionButton menuFakeYoutuberFilter;
    FloatingActionButton menuFakeTypeFilter;
    ScrollView scrollViewMenuTypeFilter;
    ScrollView scrollViewMenuYoutuberFilter;


    //INFO STUFF
    public static LinearLayout infoBox;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //  COLOR STUFF ---------------------------------------------
        String defaultColor = UserSettings.getDefaultColor(getActivity().getApplicationContext());
        // Logs the fallback color and then the stored color; the stored value is what tints the
        // info box.
        Log.v("colorFromSettings","defaultColor:"+defaultColor);

        // Reads the user's chosen color and falls back to the default. Color.parseColor below
        // throws IllegalArgumentException if the stored string is not a valid color.
        String colorFromSettings = UserSettings.getSetting(getActivity(), defaultColor, UserSettings.CHOOSED_COLOR_SETTING_KEY);
        Log.v("colorFromSettings","colorFromSettings:"+colorFromSettings);
        //
        String settingsKey = UserSettings.SHOW_FEED_INFO_BOX_KEY;

        // The info box is stored in a static field, so it refers to the box of the view created
        // most recently.
        infoBox  = (LinearLayout) view.findViewById(R.id.infoBox);
        infoBox.setBackgroundColor(Color.parseColor(colorFromSettings));


        // The box stays visible until the user confirms it; the confirm button writes "false"
        // under the same key, so later views hide it.
        if (UserSettings.getSettingsBoolean(getActivity(), true, settingsKey)) {
            infoBox.setVisibility(View.VISIBLE);

            Button subscribeButton = (Button) view.findViewById(R.id.abo);
            Button understandInfoButton = (Button) view.findViewById(R.id.understandInfo);
            understandInfoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Saves the dismissal so the next onViewCreated takes the else branch and
                    // hides the box at once.
                    UserSettings.setSetting(getActivity(), "false", settingsKey);

                    infoBox.setVisibility(View.GONE);
                }
            });

            subscribeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the channel page of the first YouTube account in the developer
                    // youtuber's config. A missing config, an empty account list or a device with
                    // no browser throws, and the error is caught and only printed.
                    try {
                        String developerYoutuberName = MainConfigParameters.getSettingForString(MainConfigParameters.DEVELOPER_YOUTUBER_NAME_PARAMETER_NAME, getActivity());
                        MainConfigClass developerMainconfig = YoutuberAccountDataService.getMainConfigClassByDisplayedName(developerYoutuberName, getActivity());
                        YoutubeAccount developerYoutubeAccount = developerMainconfig.getListOfYoutubeAccounts().get(0);

                        String uTubeChannelId = developerYoutubeAccount.getChannelId();
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/" + uTubeChannelId));
                        startActivity(browserIntent);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            infoBox.setVisibility(View.GONE);
        }



        // Built before the menus and before updateFeedListWithoutReloading, since both pass these
        // options to displayImage: stub, empty and error drawables, memory and disk caching, and a
        // circular crop with a 5 pixel white border.
        optionsRound = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_stub)
                .showImageForEmptyUri(R.drawable.ic_empty)
                .showImageOnFail(R.drawable.ic_error)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                 .displayer(new CircleBitmapDisplayer(Color.WHITE, 5))
                .build();

        // Both maps must exist before updateYoutuberTypeMenuItems runs below, because it reads and
        // fills the button map.
        mapOfYoutubersToUpdateFeedRunning = new HashMap<>();
        mapOfFloatingActionButtonForYoutuberName = new HashMap<>();

        menuTypeFilter = (FloatingActionsMenu) view.findViewById(R.id.type_actions);
        scrollViewMenuTypeFilter = (ScrollView) view.findViewById(R.id.typeButtonsScrollview);



        // A single round button stands in for the collapsed type menu. Clicking it reveals the
        // scroll view, hides itself and expands the real menu.
        menuFakeTypeFilter = (FloatingActionButton) view.findViewById(R.id.fake_type_actions);
        menuFakeTypeFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollViewMenuTypeFilter.setVisibility(View.VISIBLE);
                menuFakeTypeFilter.setVisibility(View.GONE);
                menuTypeFilter.expand();
                // Posted so the scroll runs after the newly visible, expanded menu has been laid
                // out; scrolling at once would use the old, smaller content height.
                scrollViewMenuTypeFilter.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollViewMenuTypeFilter.fullScroll(View.FOCUS_DOWN);
                    }
                });
            }
        });

        menuTypeFilter = (FloatingActionsMenu) view.findViewById(R.id.type_actions);
        menuTypeFilter.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {
                updateYoutuberActionMenuItems();
            }

            @Override
            public void onMenuCollapsed() {
                menuFakeTypeFilter.setVisibility(View.VISIBLE);
                scrollViewMenuTypeFilter.setVisibility(View.GONE);
            }
        });
        // Adds the four network filter buttons once for this view.
        updateTypeFilterMenuItems();



        scrollViewMenuYoutuberFilter = (ScrollView) view.findViewById(R.id.youtuberButtonsScrollview);

        menuFakeYoutuberFilter = (FloatingActionButton) view.findViewById(R.id.fake_youtuber_actions);
        menuFakeYoutuberFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollViewMenuYoutuberFilter.setVisibility(View.VISIBLE);
                menuFakeYoutuberFilter.setVisibility(View.GONE);
                menuYoutuberFilter.expand();
                scrollViewMenuYoutuberFilter.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollViewMenuYoutuberFilter.fullScroll(View.FOCUS_DOWN);
                    }
                });
            }
        });

        menuYoutuberFilter = (FloatingActionsMenu) view.findViewById(R.id.youtuber_actions);
        // Each expansion runs updateYoutuberActionMenuItems again, so subscriptions changed
        // elsewhere appear or disappear the next time the menu opens.
        menuYoutuberFilter.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {
                updateYoutuberActionMenuItems();
            }

            @Override
            public void onMenuCollapsed() {
                menuFakeYoutuberFilter.setVisibility(View.VISIBLE);
                scrollViewMenuYoutuberFilter.setVisibility(View.GONE);
            }
        });
        updateYoutuberTypeMenuItems();

        // Starts each new view with an empty dataset; the stored feeds are loaded into it below.
        mCompleteDataset = new ArrayList<>();
        firstContentLoaded = false;


        recList = (RecyclerView) view.findViewById(R.id.cardList);

         // Vertical list, not reversed; the order of the items comes from the adapter's time
         // ordering.
         llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recList.setLayoutManager(llm);
        recList.setItemAnimator(new SlideInUpAnimator());

        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);


        //SCROLL LISTENER
        final RecyclerView.OnScrollListener onScrollistener = new RecyclerView.OnScrollListener() {

            public void onScrolled(RecyclerView recyclerView,
                                   int dx, int dy) {
                if (dy >= 10) {
                    hideReloadingButton();
                } else if (dy <= -10) {
                    showReloadingButton();
                }

                // Pull to refresh is allowed only while the first attached child's top edge is
                // exactly at 0, which means the list sits at its very top. An empty list disables
                // it.
                boolean enable = false;
                if (recList != null && recList.getChildCount() > 0) {

                    boolean firstItemVisible = true;
                    RecyclerViewPositionHelper recyclerViewPositionHelper = new RecyclerViewPositionHelper(recList);
                    if (recyclerViewPositionHelper.findFirstVisibleItemPosition() == 1) {
                        firstItemVisible= true;
                    }
                    // check if the top of the first item is visible
                    boolean topOfFirstItemVisible = recList.getChildAt(0).getTop() == 0;
                    // enabling or disabling the refresh layout
                    enable = firstItemVisible && topOfFirstItemVisible;
                }
                // Called on every scroll event, so the enabled state always follows the latest
                // position.
                mSwipeRefreshLayout.setEnabled(enable);
            }



            public void onScrollStateChanged(RecyclerView recyclerView,
                                             int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        };
        recList.addOnScrollListener(onScrollistener);


        // The adapter starts empty; items reach it only through addFeedDataToRecyclerView after
        // the filter check.
        mAdapter = new MyAdapterNew(new ArrayList<FeedData>(), getActivity());
        recList.setAdapter(mAdapter);


        //get feed data from storage
        List<String>  listOfSubscribedYoutuberDisplayNames = new ArrayList<>();
        listOfSubscribedYoutuberDisplayNames.addAll(DisplayedYoutuberNames.getListOfSubscribedDisplayedYoutuberNames(getActivity()));
        // Example of the stored-item share: 10 subscribed youtubers get 125/10 = 12 stored items
        // each, and 40 get 3, which is raised to 4. With 0 subscribed the value stays 125, but the
        // loop below has nothing to load.
        int numberOfSubscribedYoutubers = listOfSubscribedYoutuberDisplayNames.size();
        // 125 stored items are shared between the subscribed youtubers, but at least 4 each
        int numberOfLoadedImagesPerYoutuber = 125;
        if (!(numberOfSubscribedYoutubers==0)){
            numberOfLoadedImagesPerYoutuber = (125/numberOfSubscribedYoutubers);
            if (numberOfLoadedImagesPerYoutuber < 4){
                numberOfLoadedImagesPerYoutuber = 4;
            }
        }
        // The subscribed list is reversed so the stored feeds are added starting from the last
        // subscribed youtuber.
        Collections.reverse(listOfSubscribedYoutuberDisplayNames);
        for (String youtuberName: listOfSubscribedYoutuberDisplayNames){
            String key = FeedData.getCOMPLETE_FEED_LIST_KEY(youtuberName);

            // A youtuber with no saved feed gets the null default, and the parsing helper receives
            // that null.
            String json = SharedPreferencesHelper.getString(key, null, getActivity());
            Log.v("updatelist1","we got json "+json+" for youtuber "+youtuberName);

            // Parses the stored JSON and keeps only the first numberOfLoadedImagesPerYoutuber
            // items of it.
            List<FeedData> listOfFeedDataFromStorageSingleYoutuber = ListHelper.getFirstNumberOfListElements(GsonHelper.getListOfFeedDataFromJson(json, new ArrayList<FeedData>(), true, youtuberName, getActivity()), (numberOfLoadedImagesPerYoutuber));
            Log.v("updatelist1","we add feed list from storage with size "+listOfFeedDataFromStorageSingleYoutuber.size()+" for youtuber "+youtuberName);
            // This code runs on the UI thread, where runOnUiThread executes the runnable at once,
            // so mCompleteDataset is filled before the render call below.
            addFeedToMCompleteDataset(listOfFeedDataFromStorageSingleYoutuber, true);
        }


        // The first render: it draws the filter button icons and the title card, then shows
        // whichever stored items pass the current filters.
        updateFeedListWithoutReloading();



        /////////////////////////////////////////////////////////////////////////////////////////////////////////
        //  RELOAD STUFF             ////////////////////////////////////////////////////////////////////////////
        /////////////////////////////////////////////////////////////////////////////////////////////////////////

        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {

                        // The spinner is switched off after 500 ms whether or not the fetch has
                        // finished, so the pull gesture never keeps it spinning for the whole
                        // download.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        // delay 500ms
                        }, 500);
                        // A full fetch (reduced = false) runs off the UI thread, because it makes
                        // network calls; its results reach the list through runnables posted to
                        // the UI thread.
                        Thread thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                updateFeedListForAllPositivFilteredYoutubers(false);

                                onItemsLoadComplete();
                            }
                        });
                        thread.start();
                    }


                    // Switches the spinner off again once the fetch is done. If the fragment has
                    // been detached, getActivity() returns null, and the resulting exception is
                    // caught and printed.
                    void onItemsLoadComplete() {
                        // Stop refresh animation
                        try {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mSwipeRefreshLayout.setRefreshing(false);
                                }
                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );


        // The automatic reduced fetch runs only when the last general update for this feed type is
        // older than Settings.maxTimeForNextUpdatingOnCreate, so recreating the view soon after an
        // update does not fetch again.
        long differenceFromLastUpdate= DataManager.getTimeDifferenceBetweenTimeGeneralLastUpdateAndNow(getActivity(), type);

        if(differenceFromLastUpdate>Settings.maxTimeForNextUpdatingOnCreate) {

            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    updateFeedListForAllPositivFilteredYoutubers(true);
                }
            });
            thread.start();

        }

    }

    /**
     * Builds the fixed buttons of the youtuber menu and then one avatar button for each subscribed
     * youtuber. The add button starts SubscriberActivity and collapses the menu.
     */
    private void updateYoutuberTypeMenuItems(){
        com.getbase.floatingactionbutton.FloatingActionButton actionAddYoutuber = new com.getbase.floatingactionbutton.FloatingActionButton(getActivity());
        actionAddYoutuber.setSize(FloatingActionButton.SIZE_MINI);
        actionAddYoutuber.setTitle("Hinzufügen");
        actionAddYoutuber.setBackgroundDrawable(getResources().getDrawable(R.drawable.add_subscriber));
        actionAddYoutuber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SubscriberActivity.class);
                startActivity(intent);
                menuYoutuberFilter.collapse();
            }
        });



        com.getbase.floatingactionbutton.FloatingActionButton actionNoYoutuberFiltered = new com.getbase.floatingactionbutton.FloatingActionButton(getActivity());
        actionNoYoutuberFiltered.setSize(FloatingActionButton.SIZE_MINI);
        actionNoYoutuberFiltered.setTitle("Alle Youtuber");
        actionNoYoutuberFiltered.setBackgroundDrawable(getResources().getDrawable(R.drawable.x));
        // The clear button makes every subscribed youtuber positive again and re-renders the list
        // from memory, with no fetch.
        actionNoYoutuberFiltered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> list = DisplayedYoutuberNames.getListOfSubscribedDisplayedYoutuberNames(getActivity());
                FilterService.setListOfPositiveYoutuberFilters(list, getActivity(), false);
                updateFeedListWithoutReloading();
                menuYoutuberFilter.collapse();
            }
        });
        menuYoutuberFilter.addButton(actionNoYoutuberFiltered);

        updateYoutuberActionMenuItems();

    }

    /**
     * Brings the youtuber buttons in line with the subscriptions. Subscribed names without a
     * button get one, and names with a button that are no longer subscribed lose it. Only names in
     * the full displayed list are checked, so a subscribed name outside that list gets no button.
     */
    private void updateYoutuberActionMenuItems(){
        List<String> listOfSubscribed = DisplayedYoutuberNames.getListOfSubscribedDisplayedYoutuberNames(getActivity());
        List<String> listOfAllYoutubers = DisplayedYoutuberNames.getListOfDisplayedYoutuberNames(getActivity());

        for (final String youtuberName: listOfAllYoutubers){
            final com.getbase.floatingactionbutton.FloatingActionButton floatingActionButtonForYoutuber = mapOfFloatingActionButtonForYoutuberName.get(youtuberName);
            if (floatingActionButtonForYoutuber == null && listOfSubscribed.contains(youtuberName)) {
                // Reads the cached channel info to get the avatar URL; a null result would throw
                // on the getChannelIcon call below.
                ChannelInfo channelInfo = GetChannelInfoHelper.getChannelInfoForYoutuber(youtuberName, getActivity(), true, false, false, false);

                com.getbase.floatingactionbutton.FloatingActionButton actionYoutuberFiltered = new com.getbase.floatingactionbutton.FloatingActionButton(getActivity());
                actionYoutuberFiltered.setSize(FloatingActionButton.SIZE_NORMAL);
                actionYoutuberFiltered.setTitle(youtuberName);
                actionYoutuberFiltered.setBackgroundDrawable(getResources().getDrawable(R.drawable.empty));
                // The shared ImageLoader instance is initialised with the default configuration
                // before each avatar is displayed.
                imageLoader = ImageLoader.getInstance();
                imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
                imageLoader.displayImage(channelInfo.getChannelIcon(), actionYoutuberFiltered,  optionsRound, animateFirstListener);
                actionYoutuberFiltered.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Restricts the feed to this one youtuber, and then shows at once whatever
                        // is already in memory for them.
                        List<String> list = new ArrayList<String>();
                        list.add(youtuberName);
                        FilterService.setListOfPositiveYoutuberFilters(list, getActivity(), false);
                        updateFeedListWithoutReloading();

                        // no feed of this youtuber loaded yet, so load it now
                        boolean completeDataSetContainsFeedOfYoutuber = completeDataSetContainsFeedOfYoutuber(youtuberName);
                        if (!completeDataSetContainsFeedOfYoutuber){
                            // Posted to the layout so setRefreshing(true) runs on the UI thread.
                            // The fetch then runs in its own thread, and a second runnable posted
                            // to the UI thread stops the spinner; if the fragment is detached,
                            // that call throws and the error is printed.
                            mSwipeRefreshLayout.post(new Runnable() {
                                @Override
                                public void run() {
                                    mSwipeRefreshLayout.setRefreshing(true);
                                    Thread thread = new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            updateFeedListForAllPositivFilteredYoutubers(true);
                                            try{
                                                getActivity().runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        mSwipeRefreshLayout.setRefreshing(false);
                                                    }
                                                });
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                    thread.start();
                                }
                            });


                        }
                        menuYoutuberFilter.collapse();
                    }
                });
                menuYoutuberFilter.addButton(actionYoutuberFiltered);
                // Recorded so later calls do not add a second button for this name and can find
                // this button to remove it.
                mapOfFloatingActionButtonForYoutuberName.put(youtuberName,actionYoutuberFiltered);
            }else if (floatingActionButtonForYoutuber != null && !listOfSubscribed.contains(youtuberName)){
                //remove Button
                menuYoutuberFilter.removeButton(floatingActionButtonForYoutuber);
                mapOfFloatingActionButtonForYoutuberName.remove(youtuberName);
            }
        }
    }

    /**
     * Searches a copy of the dataset, because it is called from background threads while the UI
     * thread may be adding items. Items with a null display name never match; the search stops at
     * the first item that does match.
     */
    private boolean completeDataSetContainsFeedOfYoutuber(String youtuberName){
        boolean completeDataSetContainsFeedOfYoutuber = false;
        List<FeedData> copyOfMCompleteDataset = new ArrayList<>(mCompleteDataset);
        for (FeedData feedData : copyOfMCompleteDataset){
            String youtuberNameOfFeedData = feedData.getYoutuberDisplayName();
            if (youtuberNameOfFeedData!=null){
                if (youtuberNameOfFeedData.equals(youtuberName)){
                    completeDataSetContainsFeedOfYoutuber = true;
                    break;
                }
            }
        }
        return completeDataSetContainsFeedOfYoutuber;
    }


    /**
     * Adds four type filter buttons: one for all networks and one each for Twitter, Instagram and
     * YouTube. Each click replaces the positive type filter list, re-renders from memory and
     * collapses the menu.
     */
    private void updateTypeFilterMenuItems() {


        //FILTER BUTTONS ------------------------------------------------------------------

        com.getbase.floatingactionbutton.FloatingActionButton actionNoTypeFiltered = new com.getbase.floatingactionbutton.FloatingActionButton(getActivity());
        actionNoTypeFiltered.setSize(FloatingActionButton.SIZE_MINI);
        actionNoTypeFiltered.setTitle("Alle Soziale Netzwerke");
        actionNoTypeFiltered.setBackgroundDrawable(getResources().getDrawable(R.drawable.x));
        actionNoTypeFiltered.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Selecting all three type strings is how the network filter is cleared.
                List<String> list = new ArrayList<>();
                list.add("TWITTER");
                list.add("INSTAGRAM");
                list.add("YOUTUBE");
                FilterService.setListOfPositiveTypeFilters(list, getActivity(), false);
                updateFeedListWithoutReloading();

                menuTypeFilter.collapse();
            }
        });
        menuTypeFilter.addButton(actionNoTypeFiltered);



        com.getbase.floatingactionbutton.FloatingActionButton actionTwitter = new com.getbase.floatingactionbutton.FloatingActionButton(getActivity());
        actionTwitter.setSize(FloatingActionButton.SIZE_MINI);
        actionTwitter.setTitle("Nur Twitter");
        actionTwitter.setBackgroundDrawable(getResources().getDrawable(R.drawable.twitterlogo));
        actionTwitter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                List<String> list = new ArrayList<>();
                list.add("TWITTER");
                FilterService.setListOfPositiveTypeFilters(list, getActivity(), false);
                updateFeedListWithoutReloading();

                menuTypeFilter.collapse();
            }
        });
        menuTypeFilter.addButton(actionTwitter);


        com.getbase.floatingactionbutton.FloatingActionButton actionInstagram = new com.getbase.floatingactionbutton.FloatingActionButton(getActivity());
        actionInstagram.setSize(FloatingActionButton.SIZE_MINI);
        actionInstagram.setTitle("Nur Instagram");
        actionInstagram.setBackgroundDrawable(getResources().getDrawable(R.drawable.instagramlogo));
        actionInstagram.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                List<String> list = new ArrayList<>();
                list.add("INSTAGRAM");
                FilterService.setListOfPositiveTypeFilters(list, getActivity(), false);
                updateFeedListWithoutReloading();

                menuTypeFilter.collapse();
            }
        });
        menuTypeFilter.addButton(actionInstagram);




        com.getbase.floatingactionbutton.FloatingActionButton actionYoutube = new com.getbase.floatingactionbutton.FloatingActionButton(getActivity());
        actionYoutube.setSize(FloatingActionButton.SIZE_MINI);
        actionYoutube.setTitle("Nur Youtube");
        actionYoutube.setBackgroundDrawable(getResources().getDrawable(R.drawable.youtubelogotransparentbackground));
        actionYoutube.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                List<String> list = new ArrayList<>();
                list.add("YOUTUBE");
                FilterService.setListOfPositiveTypeFilters(list, getActivity(), false);
                updateFeedListWithoutReloading();

                menuTypeFilter.collapse();
            }
        });
        menuTypeFilter.addButton(actionYoutube);


    }


    /**
     * Fetches new items for every youtuber in the positive filter, in several rounds, and saves
     * each youtuber's feed after the last round. It blocks on network calls, so callers run it on
     * a background thread.
     */
    private void updateFeedListForAllPositivFilteredYoutubers(boolean reduced) {

        List<String> listOfYoutuberNames = new ArrayList<>(FilterService.getListOfPositiveYoutuberFilters(getActivity()));
        // The list is reversed, which gives the same youtuber order as the load from storage in
        // onViewCreated.
        Collections.reverse(listOfYoutuberNames);
        for (String youtuberName: listOfYoutuberNames){
            mapOfYoutubersToUpdateFeedRunning.put(youtuberName, true);
        }

        Map<String, List<FeedData>> mapOfYoutuberNameTomCompleteFeedListForStoring = new HashMap<>();

        int maxValue =25;


        // Number of rounds: 25 split among the youtubers when there are two or more, otherwise 10.
        // Three youtubers give 25/3 = 8 rounds; one or none give 10; more than 25 give 0 rounds,
        // so nothing is fetched or saved.
        Integer numberOfPositivFilteredYoutubers = listOfYoutuberNames.size();
        if (!(numberOfPositivFilteredYoutubers == null || numberOfPositivFilteredYoutubers <= 1)) {
            maxValue = 25 / numberOfPositivFilteredYoutubers;
        }else {
            maxValue = 10;
        }


            // Each round fetches one slice for every youtuber before the next round starts, so all
            // youtubers' cards appear side by side instead of one youtuber at a time.
            for (int i = 0; i < maxValue; i++) {


                Log.v("UPDATE111", "i " + i);


                for (String youtuberName: listOfYoutuberNames) {

                    // The filter is read again for every youtuber in every round, so a youtuber
                    // the user filters out during the pass is skipped from then on.
                    if (FilterService.getListOfPositiveYoutuberFilters(getActivity()).contains(youtuberName)){
                        // The list is looked up by youtuber name and created when the lookup
                        // returns null.
                        List<FeedData> mCompleteFeedListForStoring = mapOfYoutuberNameTomCompleteFeedListForStoring.get(youtuberName);
                        if (mCompleteFeedListForStoring == null){
                            mCompleteFeedListForStoring = new ArrayList<>();
                        }

                        // Fetches round i for this youtuber; the items have already been added to
                        // the dataset and the list, and are returned here for storing.
                        List<FeedData> gottonListOfFeedData = updateFeedList(youtuberName, reduced, i);
                        Log.v("UPDATE111", "gottonListOfFeedData " + gottonListOfFeedData.size());
                        mCompleteFeedListForStoring.addAll(gottonListOfFeedData);
                        Log.v("UPDATE111", "mCompleteFeedListForStoring " + mCompleteFeedListForStoring.size());

                        // Saving happens only in the final round: the fetched items are joined by
                        // this youtuber's items from a snapshot of mCompleteDataset, selected by
                        // FeedDataService with the youtuber's config.
                        if (i == maxValue-1){
                            MainConfigClass mainConfig = YoutuberAccountDataService.getMainConfigClassByDisplayedName(youtuberName, getActivity());

                            //Dieser Teil schneidet alle Daten raus, die in der CARDLIST nicht angezeigt werden --------------------------------

                            List<FeedData> listOfFilteredCurrentFeedElements = FeedDataService.getListOfFilteredFeedElements(new ArrayList<>( mCompleteDataset), mainConfig);
                            mCompleteFeedListForStoring.addAll(listOfFilteredCurrentFeedElements);
                            //--------------------------------------------------------------------------------------------------------------------

                            if (mCompleteFeedListForStoring.size() > 0) {

                                Log.v("UPDATE111", "mCompleteFeedListForStoring " + mCompleteFeedListForStoring);
                                // Serialised together with
                                // Settings.maxNumberOfStoredFeedItemsPerYoutuber and the
                                // youtuber's config; the result is saved under the same
                                // per-youtuber key that onViewCreated reads.
                                String json = GsonHelper.getJsonOfListOfFeedData(mCompleteFeedListForStoring, "", true, true, true, Settings.maxNumberOfStoredFeedItemsPerYoutuber, mainConfig, youtuberName);

                                Log.v("UPDATE111", getSecondsFromLastUpdate() + " seconds got json for storing for youtuber " + youtuberName);

                                // The write runs on its own thread. The timestamp below is set
                                // once the write has been started, not after it has finished.
                                SharedPreferencesHelper.saveStringInNewThread(FeedData.getCOMPLETE_FEED_LIST_KEY(youtuberName), json, getActivity());

                                Log.v("UPDATE111", getSecondsFromLastUpdate() + " seconds for storing json for youtuber " + youtuberName);

                                //Erhöhe Lastupdatetimestamp
                                DataManager.setLastUpdateOfFeedForCertainYoutuberTimestampString(youtuberName, getActivity());
                            }
                        }
                    }
                }
            }


        // Cleared after all rounds, including for youtubers that were skipped because the filter
        // changed during the pass.
        for (String youtuberName: listOfYoutuberNames){
            mapOfYoutubersToUpdateFeedRunning.put(youtuberName, false);
        }
    }

    /**
     * Returns the whole seconds since the previous call and resets the clock, for use in logs. The
     * first call returns "0", and calls 3.7 s apart return "3" because the division truncates.
     */
    private String getSecondsFromLastUpdate(){
        if (lastUpdateLogging==null){
            lastUpdateLogging=System.currentTimeMillis();
        }
        long seconds = (System.currentTimeMillis()-lastUpdateLogging)/1000;
        lastUpdateLogging=System.currentTimeMillis();
        return ""+seconds;
    }

    /**
     * Works like getSecondsFromLastUpdate but keeps its own timestamp, so the two timers do not
     * reset each other.
     */
    private String getSecondsFromLastUpdate2(){
        if (lastUpdateLogging2==null){
            lastUpdateLogging2=System.currentTimeMillis();
        }
        long seconds = (System.currentTimeMillis()-lastUpdateLogging2)/1000;
        lastUpdateLogging2=System.currentTimeMillis();
        return ""+seconds;
    }



    FloatingActionsMenu menuTypeFilter;
    FloatingActionsMenu menuYoutuberFilter;

    /**
     * Drawable resource id from the arguments, used for the title card when the filter is not a
     * single youtuber.
     */
    private int titleImageId;


    public void showReloadingButton() {
        if (!reloadingButtonIsShown) {
            reloadingButtonIsShown = true;
            // View.animate() exists only from API 12, so older devices keep the buttons in place.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR1) {

                menuFakeTypeFilter.animate().translationY(0).setInterpolator(new OvershootInterpolator()).setDuration(1200L);
                menuFakeYoutuberFilter.animate().translationY(0).setInterpolator(new OvershootInterpolator()).setDuration(1200L);
            }
        }
    }

    public void hideReloadingButton() {
        menuTypeFilter.collapse();
        menuYoutuberFilter.collapse();
        if (reloadingButtonIsShown) {
            reloadingButtonIsShown = false;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR1) {
                menuFakeTypeFilter.animate().translationY(400).setInterpolator(new OvershootInterpolator());
                menuFakeYoutuberFilter.animate().translationY(400).setInterpolator(new OvershootInterpolator());

            }
        }
    }


    private void updateFeedListWithoutReloading() {

        //Update Picture of youtuber filter button
        List<String> listOfPositiveYoutuberFilters = FilterService.getListOfPositiveYoutuberFilters(getActivity());
        // Zero or several youtuber filters show the generic subscribed icon; exactly one shows
        // that youtuber's round avatar.
        if (listOfPositiveYoutuberFilters.size() != 1) {
            menuFakeYoutuberFilter.setImageDrawable(getResources().getDrawable(R.drawable.subscribedyoutubers));
        } else {
            String youtuberName = listOfPositiveYoutuberFilters.get(0);
            ChannelInfo channelInfo = GetChannelInfoHelper.getChannelInfoForYoutuber(youtuberName, getActivity(), true, false, false,false);
            imageLoader = ImageLoader.getInstance();
            imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
            imageLoader.displayImage(channelInfo.getChannelIcon(), menuFakeYoutuberFilter, optionsRound, animateFirstListener);

        }

        //Update Picture of type filter button
        List<String> listOfPositiveTypeFilters = FilterService.getListOfPositiveTypeFilters(getActivity());
        // Likewise, the type icon names a single network only when exactly one of the three known
        // strings is selected; any other value falls back to the generic filter icon.
        if (listOfPositiveTypeFilters.size() != 1) {
            menuFakeTypeFilter.setImageDrawable(getResources().getDrawable(R.drawable.filtericon));
        } else {
            String type = listOfPositiveTypeFilters.get(0);
            if (type.equals("TWITTER")) {
                menuFakeTypeFilter.setImageDrawable(getResources().getDrawable(R.drawable.twitterlogo));
            } else if (type.equals("YOUTUBE")) {
                menuFakeTypeFilter.setImageDrawable(getResources().getDrawable(R.drawable.youtubelogo));
            } else if (type.equals("INSTAGRAM")) {
                menuFakeTypeFilter.setImageDrawable(getResources().getDrawable(R.drawable.instagramlogo));
            } else {
                menuFakeTypeFilter.setImageDrawable(getResources().getDrawable(R.drawable.filtericon));
            }
        }




         // Must run before the items are re-rendered, so CURRENT_TITLE_IMAGE_IDENTIFIER already
         // matches the new title card and the old title card fails the check and is removed.
         updateTitleImage();

        // The adapter's current items are included so that cards now failing the filter are
        // visited and removed, and the full dataset brings back cards that pass again.
        List<FeedData> myListOfFeedData = new ArrayList<>(mAdapter.getmDataset());
        myListOfFeedData.addAll(mCompleteDataset);


        addFeedDataToRecyclerView(myListOfFeedData, getActivity(), true);
    }


    /**
     * Chooses the header card for the current youtuber filter: the channel banner when exactly one
     * youtuber is selected, otherwise the fixed drawable from the arguments.
     */
    private void updateTitleImage(){
        List<String> listOfPositivFilteredYoutubers = FilterService.getListOfPositiveYoutuberFilters(getActivity());
        String currentPositiveYoutuberFilterListAsString = ListHelper.getListAsString(listOfPositivFilteredYoutubers);
        //BANNER PART -----------------------------------------------------------------------------


        TitleImage titleImage;
        if (listOfPositivFilteredYoutubers.size() == 1) {

            // The banner comes from the cached channel info; a null result would throw on
            // getChannelBanner.
            ChannelInfo channelInfoForYoutuber = GetChannelInfoHelper.getChannelInfoForYoutuber(listOfPositivFilteredYoutubers.get(0), getActivity(), true, true, true,false);
            titleImage = new TitleImage("", null, channelInfoForYoutuber.getChannelBanner(), count);


        } else {
            titleImage = new TitleImage("", titleImageId, null, count);
        }

        // Updated before the check below, so the filter in addFeedDataToRecyclerView already
        // recognises the new card when addFeed renders it.
        CURRENT_TITLE_IMAGE_IDENTIFIER = titleImage.getTitleImageIdentifier();
        count = count +1;
        // A card is added only when its identifier differs from that of the previous card added.
        // Because addFeed also puts it into mCompleteDataset, it comes back on later re-renders,
        // where the identifier check decides whether it stays visible.
        if (LAST_TITLE_IMAGE_IDENTIFIER == null || (LAST_TITLE_IMAGE_IDENTIFIER != null && !LAST_TITLE_IMAGE_IDENTIFIER.equals(CURRENT_TITLE_IMAGE_IDENTIFIER))) {
            lastPositiveYoutuberFilterListAsString = currentPositiveYoutuberFilterListAsString;
            LAST_TITLE_IMAGE_IDENTIFIER = CURRENT_TITLE_IMAGE_IDENTIFIER;
            List<FeedData> listOfFeedData = new ArrayList<>();
            FeedData feedData = new FeedData(titleImage);
            listOfFeedData.add(feedData);
            addFeed(listOfFeedData,getActivity());
        }



    }

    /**
     * Fetches and parses round i of one youtuber's YouTube, Twitter and Instagram feeds, adds each
     * batch to the dataset and the list as soon as it is parsed, and returns everything gathered.
     * An exception stops the remaining networks for this round, but the items gathered before it
     * are still returned.
     */
    private List<FeedData> updateFeedList(String youtuberName, boolean reduced, int i) {


        ArrayList<FeedData> mCompleteFeedListForStoring = new ArrayList<>();

        try {
            MainConfigClass mainConfig = YoutuberAccountDataService.getMainConfigClassByDisplayedName(youtuberName, getActivity());


            //Load channel info for Youtuber -----------------------------------------------------------
            if (GetChannelInfoHelper.getChannelInfoForYoutuber(youtuberName, getActivity(), false, false, false,false) == null){
                GetChannelInfoHelper.getAndStoreChannelInfoForYoutuber(youtuberName, getActivity(), false);
            }

            //TITLE IMAGE
            if (!titleAdded) {
                titleAdded = true;
            }

            List<FeedData> listOfNewFeedDatas = new ArrayList<>();

            // no feed of this youtuber loaded yet, so the first loaded items are stored right away
            boolean inititalisingCall = true;
            // Checked once per call. If the dataset holds nothing from this youtuber yet, round 3
            // saves what it has gathered without waiting for the final round of the caller.
            if (completeDataSetContainsFeedOfYoutuber(youtuberName)){
                inititalisingCall = false;
            }
            List<YoutubeAccount> listOfYoutubeAccounts = mainConfig.getListOfYoutubeAccounts();
            List<String> listOfYoutubeResponses = null;
            List<Status> statuses = null;
            String instagramFeedAsJson = null;

            //YOUTUBE
            if (listOfYoutubeResponses == null) {
                listOfYoutubeResponses = new ArrayList<>();
                // Each YouTube account of the youtuber's config is fetched on every call; the
                // round index i is passed only to the parser below.
                for (YoutubeAccount youtubeAccount : listOfYoutubeAccounts) {
                    String channelContentForChannelIdAsString = YoutubeService.getChannelContentForChannelIdAsString(youtubeAccount, 4, mainConfig);
                    listOfYoutubeResponses.add(channelContentForChannelIdAsString);
                }
            }

            for (String channelContentForChannelIdAsString : listOfYoutubeResponses) {
                //parse Feed data from list
                listOfNewFeedDatas = GetFeedListHelper.getFeedListYoutube(i, channelContentForChannelIdAsString, 4, getActivity(),youtuberName);

                mCompleteFeedListForStoring.addAll(listOfNewFeedDatas);
                addFeed(listOfNewFeedDatas, getActivity());
            }
            // In an initialising call, the save after each network stores the items collected so
            // far in this call, so the stored list grows through the YouTube, Twitter and
            // Instagram steps.
            if (inititalisingCall && i == 3) {
                String json = GsonHelper.getJsonOfListOfFeedData(mCompleteFeedListForStoring, "", true, true, true, Settings.maxNumberOfStoredFeedItemsPerYoutuber, mainConfig, youtuberName);
                SharedPreferencesHelper.saveStringInNewThread(FeedData.getCOMPLETE_FEED_LIST_KEY(youtuberName), json, getActivity());
            }

            //TWITTER
            if (statuses == null) {
                String twitterUserName = mainConfig.getTWITTER_USER_NAME();
                // Statuses are fetched for the Twitter user name in the config on every call, then
                // parsed for round i.
                statuses = TwitterService.getStatuses(twitterUserName, mainConfig);
            }
            listOfNewFeedDatas = GetFeedListHelper.getFeedListTwitter(i, statuses, mainConfig.getTWITTER_USER_NAME(), getActivity(),youtuberName);

            mCompleteFeedListForStoring.addAll(listOfNewFeedDatas);
            addFeed(listOfNewFeedDatas, getActivity());
            if (inititalisingCall && i == 3) {
                String json = GsonHelper.getJsonOfListOfFeedData(mCompleteFeedListForStoring, "", true, true, true, Settings.maxNumberOfStoredFeedItemsPerYoutuber, mainConfig, youtuberName);
                SharedPreferencesHelper.saveStringInNewThread(FeedData.getCOMPLETE_FEED_LIST_KEY(youtuberName), json, getActivity());
            }

            //INSTAGRAM
            if (instagramFeedAsJson == null) {
                // The Instagram feed for the config's user id is fetched as raw JSON and parsed
                // for round i, in the same way as the Twitter step.
                instagramFeedAsJson = InstagramService.getInstagramFeedAsJson(mainConfig.getINSTAGRAM_USER_ID(), mainConfig);
            }
            listOfNewFeedDatas = GetFeedListHelper.getFeedListInstagram(i, instagramFeedAsJson, mainConfig.getINSTAGRAM_USER_ID(), getActivity(),youtuberName);

            mCompleteFeedListForStoring.addAll(listOfNewFeedDatas);
            addFeed(listOfNewFeedDatas, getActivity());
            if (inititalisingCall && i == 3) {
                String json = GsonHelper.getJsonOfListOfFeedData(mCompleteFeedListForStoring, "", true, true, true, Settings.maxNumberOfStoredFeedItemsPerYoutuber, mainConfig, youtuberName);
                SharedPreferencesHelper.saveStringInNewThread(FeedData.getCOMPLETE_FEED_LIST_KEY(youtuberName), json, getActivity());
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return mCompleteFeedListForStoring;
    }



    /**
     * Every fetched batch goes to both places: into the complete dataset, so later re-filters can
     * find it, and through the filter into the visible list.
     */
    private void addFeed(List<FeedData> listOfFeedData, Activity activity){
        addFeedToMCompleteDataset(listOfFeedData, true);
        addFeedDataToRecyclerView(listOfFeedData, activity, true);
    }

    /**
     * Posts the additions to the UI thread, so the dataset changes only there, even when
     * background fetches call this method. Items of type DEVELOPER are never stored. With
     * noDublicates set, an item already present by equals or by FeedCompareHelper is skipped.
     */
    public  void addFeedToMCompleteDataset(final List<FeedData> listOfFeedData, final boolean noDublicates) {


        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (FeedData feedData : listOfFeedData) {


                    if (noDublicates){
                        if (!mCompleteDataset.contains(feedData) && !FeedCompareHelper.listContainsFeed(mCompleteDataset, feedData)) {
                            if (!feedData.getType().equals("DEVELOPER")){
                                mCompleteDataset.add(feedData);
                            }
                        }
                    } else if (!feedData.getType().equals("DEVELOPER")) {
                        mCompleteDataset.add(feedData);
                    }
                }
            }
        });
    }


    /**
     * Loads the surveys on the calling thread, then on the UI thread wraps each one as a card for
     * the given youtuber and sends the cards through the same filter as other items. These cards
     * are not added to mCompleteDataset.
     */
    private void AddFeedFromSURVEYS(final String youtuberDisplayName){
        YoutuberAccountDataService.getMainConfigClassByDisplayedName(youtuberDisplayName, getActivity());
        final List<Survey> listOfSurveys = SurveyService.getListOfSurveys(getActivity());
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<FeedData> listOfFeedData = new ArrayList<>();
                for (Survey survey: listOfSurveys) {
                    FeedData feedData = new FeedData(survey, youtuberDisplayName);
                    listOfFeedData.add(feedData);
                }
                addFeedDataToRecyclerView(listOfFeedData, getActivity(), true);
            }
        });
    }




    /**
     * Adds each item that passes the filter to the adapter, which places it in time order, and,
     * when removeOutFilteredItems is set, removes items that fail the filter. It runs on the UI
     * thread and executes at once when already on it.
     */
    private  void addFeedDataToRecyclerView(final List<FeedData> listOfFeedData, final Activity activity, final boolean removeOutFilteredItems){
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (FeedData feedData : listOfFeedData) {
                    // Java groups this as (title card with the current identifier) OR (positive
                    // filter match). A title card with an older identifier therefore passes only
                    // if FilterService accepts it, and otherwise it is removed.
                    if (feedData.getType().equals("TITLE_IMAGE_TITLE") && feedData.getTitleImage().getTitleImageIdentifier().equals(CURRENT_TITLE_IMAGE_IDENTIFIER)||FilterService.isFeedPositiveFiltered(feedData, activity)) {
                        mAdapter.addDataInRightTimeOrder(feedData, true);

                        // The whole list is refreshed after each added item, not once per batch.
                        mAdapter.notifyDataSetChanged();
                    } else {
                        if (removeOutFilteredItems) {
                            //remove cardviews which doesn't match the filter and are still shown in list
                            try {
                                // Removing an item that the adapter does not hold is expected
                                // here, so any exception from the removal is caught and printed,
                                // and the loop continues.
                                mAdapter.removeData(feedData);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });


    }

}
