/*
 * Shows survey feed items in a vertically scrolling RecyclerView. It first restores the list
 * cached as JSON in shared preferences, then fetches fresh survey items on a background thread.
 * Cached and fetched items go through addFeed into two places: mCompleteDataset, the deduplicated
 * set that is written back to the cache, and the adapter, which inserts items by time order. Every
 * change to those two is posted to the UI thread, while fetching runs on plain threads that the
 * updatingFeedRunning flag keeps from overlapping. Scrolling toggles a button-shown flag and
 * enables swipe-to-refresh only at the very top, and a separate button opens NewSurveyActivity.
 */
package app.support.unge.ViewPagerStuff;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.concrafter.support.R;
import app.support.unge.DataManager;
import app.support.unge.FeedStuff.FeedCompareHelper;
import app.support.unge.FeedStuff.FeedData;
import app.support.unge.FeedStuff.GetFeedListHelper;
import app.support.unge.Filter.FilterService;
import app.support.unge.Survey.NewSurveyActivity;
import app.support.unge.TitleImage.TitleImage;
import app.support.unge.YoutuberData.Settings;

import helper.GsonHelper;
import helper.ImageHelper;
import helper.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class SurveyFragment extends Fragment {
    RecyclerView recList;
    public ImageView icon;
    public FloatingActionButton actionButton;
    public FloatingActionButton actionButtonYoutubers;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Shared-preferences key under which updateFeedList stores the feed list as JSON and from
     * which onViewCreated restores it.
     */
    private static final String SURVEY_M_COMPLETE_DATASETKEY = "SURVEY_M_COMPLETE_DATASETKEY";
    /**
     * All feed items the fragment knows of, minus DEVELOPER items; additions happen inside
     * runnables posted to the UI thread, and updateFeedList copies it as the base of the cached
     * list.
     */
    private ArrayList<FeedData> mCompleteDataset;
    private MyAdapterNew mAdapter;
    /**
     * Set while updateFeedList runs so that a second call from another thread returns early;
     * cleared both on success and on failure.
     */
    boolean updatingFeedRunning;
    LinearLayoutManager llm;
    private String type;
    private int position;
    private int titleImageId;
    /**
     * Title bitmap encoded as a string; updateTitleImage copies DEFAULT_TITLE_IMAGE_DRAWABLE into
     * it when the title is first added.
     */
    private String CURRENT_TITLE_IMAGE_DRAWABLE;

    private String DEFAULT_TITLE_IMAGE_DRAWABLE;
    /**
     * Starts as the empty horizontal line drawable and is replaced by the titleImageId argument in
     * onCreateView; addFeedDataToRecyclerView removes title items whose identifier equals it
     * instead of inserting them.
     */
    private int CURRENT_TITLE_IMAGE_IDENTIFIER = R.drawable.emptyhorizontalline;
    /**
     * Guards updateTitleImage so the title item is added only once per fragment instance.
     */
    private boolean titleAdded = false;

    boolean firstContentLoaded;

    /**
     * create a new recycler view fragment
     */
    public SurveyFragment newInstance(String type, Integer position, Integer titleImageId) {
        SurveyFragment myRecyclerViewFragment = new SurveyFragment();
        // The three keys must match those read in onCreateView, where getInt gives 0 for a missing
        // key.
        Bundle bdl = new Bundle();
        bdl.putString("type", type);
        bdl.putInt("position", position);
        bdl.putInt("titleImageId", titleImageId);
        myRecyclerViewFragment.setArguments(bdl);
        return myRecyclerViewFragment;
    }

    /**
     * create the view from the fragment_survey.xml layout
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        Bundle bdl = getArguments();
        String type = bdl.getString("type");
        this.type = type;

        int position = bdl.getInt("position");
        Integer titleImageId = bdl.getInt("titleImageId");
        this.position = position;
        this.titleImageId = titleImageId;

        if (titleImageId != null) {
            this.CURRENT_TITLE_IMAGE_IDENTIFIER = titleImageId;
            // Turns the title drawable into a bitmap and then into a string, kept as the default
            // title image; getActivity must be non-null here, which holds while the view is being
            // created.
            DEFAULT_TITLE_IMAGE_DRAWABLE = ImageHelper.getBitMapAsString(ImageHelper.getBitMapFromDrawable(getActivity(), getActivity().getResources().getDrawable(titleImageId)));
        }



        return inflater.inflate(R.layout.fragment_survey, container, false);
    }

    /**
     * this is called after onCreateView and its when the view is created we can now set our
     * listview items
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The create button is a getbase library FAB, a different class from the support-library
        // FAB fields, so the cast names it in full.
        com.getbase.floatingactionbutton.FloatingActionButton createSurveyButton = (com.getbase.floatingactionbutton.FloatingActionButton) view.findViewById(R.id.createSurvey);

        createSurveyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NewSurveyActivity.class);
                startActivity(intent);
            }
        });


        // Reset on every view creation; it must exist before the cached items are restored below.
        mCompleteDataset = new ArrayList<FeedData>();
        updatingFeedRunning = false;
        firstContentLoaded = false;

        recList = (RecyclerView) view.findViewById(R.id.cardList);

        llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recList.setLayoutManager(llm);
        recList.setItemAnimator(new SlideInUpAnimator());


        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);


        // Hides on a downward scroll step of 10 pixels or more and shows on an upward step of 10
        // or more; smaller steps, for example dy = 4 or dy = -9, leave the state as it is.
        RecyclerView.OnScrollListener onScrollistener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                      /* ACTION BUTTON STUFF START */
                Log.v("recyclerviewscroll", dx + " " + dy);
                // if scroll steps delta above some offset, hide button

                if (dy >= 10) {
                    hideReloadingButton();
                    Log.v("recyclerviewscroll", "hide :" + dx + " " + dy);
                } else if (dy <= -10) {
                    showReloadingButton();
                    Log.v("recyclerviewscroll", "show :" + dx + " " + dy);
                }

                      /* ACTION BUTTON STUFF END */

                      /* SWIPE TO REFRESH STUFF START */
                boolean enable = false;
                // Swipe-to-refresh is allowed only when adapter position 0 is the first visible
                // item and its top edge sits exactly at 0; an empty list leaves it disabled. This
                // check runs only on scroll events, so the enabled state is whatever the last
                // scroll left.
                if (recList != null && recList.getChildCount() > 0) {
                    // the first item must be the first one shown
                    boolean firstItemVisible = new RecyclerViewPositionHelper(recList).findFirstVisibleItemPosition() == 0;
                    // check if the top of the first item is visible
                    boolean topOfFirstItemVisible = recList.getChildAt(0).getTop() == 0;
                    // enabling or disabling the refresh layout
                    Log.v("refresh1", "firstItemVisible: " + firstItemVisible + " topOfFirstItemVisible: " + topOfFirstItemVisible);
                    enable = firstItemVisible && topOfFirstItemVisible;
                }
                mSwipeRefreshLayout.setEnabled(enable);

                      /* SWIPE TO REFRESH STUFF END */

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        };


        recList.addOnScrollListener(onScrollistener);
        // The adapter starts empty; items reach it only through addFeedDataToRecyclerView.
        mAdapter = new MyAdapterNew(new ArrayList<FeedData>(), getActivity());
        recList.setAdapter(mAdapter);



        // Restores the cached list; null is the default when nothing has been stored yet.
        String json = SharedPreferencesHelper.getString(SURVEY_M_COMPLETE_DATASETKEY, null, getActivity());
        List<FeedData> listOfFeedDataFromStorageSurvey = GsonHelper.getListOfFeedDataFromJson(json, new ArrayList<FeedData>());
        Log.v("updatelist1" , "we add feed list from storage with size " + listOfFeedDataFromStorageSurvey.size());
        // Called on the UI thread, so runOnUiThread runs the additions at once and
        // mCompleteDataset is filled before updateFeedListWithoutReloading copies it on the next
        // line.
        addFeedToMCompleteDataset(listOfFeedDataFromStorageSurvey, true);
        updateFeedListWithoutReloading();

        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refreshItems();
                        Log.v("SwipeRefresh", "refresh");
                    }

                    void refreshItems() {
                        // Load items
                        Thread thread = new Thread(new Runnable() {

                            @Override
                            public void run() {
                                // The update runs off the UI thread, and the spinner is stopped
                                // afterwards whether or not any youtuber was stale enough to
                                // fetch.
                                updateFeedListSurvey();
                                onItemsLoadComplete();
                            }
                        });

                        thread.start();
                    }

                    void onItemsLoadComplete() {
                        // If the fragment was detached while the thread ran, getActivity returns
                        // null, and the resulting exception is caught and printed instead of
                        // ending the thread with an error.
                        try {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Stop refresh animation
                                    mSwipeRefreshLayout.setRefreshing(false);
                                }
                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                }
        );


        // Only logged; the decision to fetch is made per youtuber inside updateFeedListSurvey.
        long differenceFromLastUpdate = DataManager.getTimeDifferenceBetweenTimeGeneralLastUpdateAndNow(getActivity(), type);
        Log.v("updatelist1", "differenceGeneralLastUpdate on create " + differenceFromLastUpdate / 1000 / 60 + " minutes ");
        // Initial fetch on a worker thread so it does not block the UI thread; its results come
        // back through runnables that addFeed posts.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                updateFeedListSurvey();
            }
        });

        thread.start();


    }

    /**
     * For each positive youtuber filter whose last update is older than
     * Settings.maxTimeForNextUpdating, runs the full survey fetch and stamps the update time for
     * this fragment's type. The fetch does not depend on the name, so two stale names run it twice
     * in a row; an empty filter list fetches nothing.
     */
    private void updateFeedListSurvey() {
        List<String> listOfYoutuberNames = new ArrayList<String>(FilterService.getListOfPositiveYoutuberFilters(getActivity()));
        for (String youtuberName : listOfYoutuberNames) {
            long differenceFromLastUpdate = DataManager.getTimeDifferenceBetweenTimeLastUpdateAndNow(youtuberName, getActivity());
            Log.v("updatelist1", "differenceLastUpdate" + differenceFromLastUpdate / 1000 / 60 + " minutes for youtuberName " + youtuberName);
            if (differenceFromLastUpdate > Settings.maxTimeForNextUpdating) {
                Log.v("updatelist1", "updating feedlist with differenceLastUpdate" + differenceFromLastUpdate / 1000 / 60 + " minutes for youtuberName " + youtuberName);
                updateFeedList();
                DataManager.setLastTimeUpdatedFeed(type, System.currentTimeMillis(), getActivity());
            }
        }
    }


    Map<String, com.getbase.floatingactionbutton.FloatingActionButton> mapOfFloatingActionButtonForYoutuberName;

    // handle the button of the fab
    public void showReloadingButton() {
        Log.v("recyclerviewscroll", "as :" + reloadingButtonIsShown);

        if (!reloadingButtonIsShown) {
            Log.v("recyclerviewscroll", "bs :");


            // The flag changes only on a hidden-to-shown transition, so repeated upward scrolls do
            // nothing more.
            reloadingButtonIsShown = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                Log.v("recyclerviewscroll", "SHOW ANIMATE :");
            }
        }
    }

    /**
     * Starts true, so the first downward scroll is the one that flips it.
     */
    private boolean reloadingButtonIsShown = true;

    public void hideReloadingButton() {
        Log.v("recyclerviewscroll", "a :" + reloadingButtonIsShown);

        if (reloadingButtonIsShown) {
            Log.v("recyclerviewscroll", "b :");

            reloadingButtonIsShown = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                Log.v("recyclerviewscroll", "HIDE ANIMATE :");
            }
        }


    }




    ////////////////////////////////////////////////////////////////////////////////
    //              F E E D                 S T U F F
    ////////////////////////////////////////////////////////////////////////////////





    private void updateFeedListWithoutReloading() {

        // The title goes in first; from the UI thread its posted runnables run immediately, so the
        // adapter copy below already holds it.
        updateTitleImage();

        // Merges what the adapter already shows with the complete dataset and hands the combined
        // list back to the adapter.
        List<FeedData> myListOfFeedData = new ArrayList<FeedData>(mAdapter.getmDataset());
        myListOfFeedData.addAll(mCompleteDataset);
        addFeedDataToRecyclerView(myListOfFeedData, getActivity(), true);
    }

    private void updateTitleImage() {
        if (!titleAdded) {
            CURRENT_TITLE_IMAGE_DRAWABLE = DEFAULT_TITLE_IMAGE_DRAWABLE;
            // Builds a title item with empty text and the titleImageId argument; addFeed puts it
            // into mCompleteDataset as well as the adapter.
            TitleImage titleImage = new TitleImage("", titleImageId, null, null);

            List<FeedData> listOfFeedData = new ArrayList<FeedData>();
            FeedData feedData = new FeedData(titleImage);
            listOfFeedData.add(feedData);
            addFeed(listOfFeedData, getActivity());
            titleAdded = true;
        }
    }


    private void updateFeedList() {
        try {

            // The flag is an unsynchronized boolean read and written from worker threads, so it
            // only limits overlap. A failed update clears it too, so later updates still run.
            if (!updatingFeedRunning) {

                Log.v("udating feed", "started with updatingFeedRunning " + updatingFeedRunning + " for chat " );
                updatingFeedRunning = true;
            } else {
                Log.v("udating feed", "NOT UPDATING BECAUSE updating feed seems to be running");
                return;
            }




            // Snapshot taken on the worker thread before fetching; it forms the base of the list
            // written to the cache.
            ArrayList<FeedData> mCompleteFeedListForStoring = new ArrayList<FeedData>(mCompleteDataset);



            mCompleteFeedListForStoring.addAll(mCompleteDataset);

            List<FeedData> listOfFeedDataSurvey;

            Log.v("SURVEY!", "start adding survey data ");
            // Blocking fetch of survey items, with an empty string as the second argument.
            listOfFeedDataSurvey = GetFeedListHelper.getFeedListSurvey(getActivity(), "");
            Log.v("SURVEY!", "listOfFeedDataSurvey.size() " + listOfFeedDataSurvey.size());
            mCompleteFeedListForStoring.addAll(listOfFeedDataSurvey);
            // The fetched items are posted to the UI thread for the dataset and the adapter, while
            // the same list is appended above for storage.
            addFeed(listOfFeedDataSurvey, getActivity());



            // store feedData with new Feed
            if (mCompleteFeedListForStoring.size() > 0) {
                String json = GsonHelper.getJsonOfListOfFeedData(mCompleteFeedListForStoring, "", true, true, true, Settings.maxNumberOfStoredFeedChatItems, null, null);
                Log.v("MainActivity", "got json for storing for chat");
                SharedPreferencesHelper.saveString(SURVEY_M_COMPLETE_DATASETKEY, json, getActivity());
                Log.v("MainActivity", "stored json for storing for chat");
            }







            // Cleared only after storing, so a refresh started in the meantime returns early.
            updatingFeedRunning = false;
            Log.v("udating feed", "updatingFeedRunning set to false");
            Log.v("udating feed", "ready updatingFeedRunning " + updatingFeedRunning);
        } catch (Exception e) {
            e.printStackTrace();
            updatingFeedRunning = false;
        }
    }




    private void addFeed(List<FeedData> listOfFeedData,  Activity activity) {
        try {
            // get(0) throws on an empty list, so the catch logs the size-0 case instead.
            Log.v("updatelist1", "got youtube listOfFeedData with size " + listOfFeedData.size() + " for listOfFeedData type" + listOfFeedData.get(0).getType() + " and");
        } catch (Exception e) {
            Log.v("updatelist1", "got youtube listOfFeedData with size 0 so we not print youtuber and type");
        }

        // Dataset first, adapter second; both post to the UI thread and run in that order.
        addFeedToMCompleteDataset(listOfFeedData, true);
        addFeedDataToRecyclerView(listOfFeedData, activity, true);
    }

    /**
     * Posts the additions to the UI thread; called from a worker thread this only queues them, so
     * the caller returns before mCompleteDataset changes.
     */
    public void addFeedToMCompleteDataset(final List<FeedData> listOfFeedData, final boolean noDublicates) {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Items added earlier in the same loop count as existing, so an input list with
                // two matching items keeps only the first. Matching uses equals or
                // FeedCompareHelper.listContainsFeed, and DEVELOPER items are never kept.
                for (FeedData feedData : listOfFeedData) {



                    if (noDublicates) {
                        if (!mCompleteDataset.contains(feedData)) {
                            if (!FeedCompareHelper.listContainsFeed(mCompleteDataset, feedData)) {

                                if (!feedData.getType().equals("DEVELOPER")) {
                                    mCompleteDataset.add(feedData);
                                }
                                Log.v("gson", "added feed from storage for type " + feedData.getType());
                            }

                        } else {
                            Log.v("gson", "not added feed from storage for type " + feedData.getType() + " cause it seems to already exist in mCompleteDataset");
                        }
                    } else {

                        // Without deduplication every non-DEVELOPER item is appended, duplicates
                        // included.
                        if (!feedData.getType().equals("DEVELOPER")) {
                            mCompleteDataset.add(feedData);
                        }

                    }
                }
            }
        });
    }

    private void addFeedDataToRecyclerView(final List<FeedData> listOfFeedData, final Activity activity, final boolean removeOutFilteredItems) {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A TITLE_IMAGE_TITLE item whose identifier equals CURRENT_TITLE_IMAGE_IDENTIFIER
                // is removed from the adapter and skipped; every other item is inserted by time.
                // With titleImageId 7, for example, a title item with identifier 7 is removed, and
                // one with 5 is inserted.
                for (FeedData feedData : listOfFeedData) {

                    if (feedData.getType().equals("TITLE_IMAGE_TITLE")) {
                        TitleImage currentTitleImage = feedData.getTitleImage();
                        if (currentTitleImage.getTitleImageIdentifier().equals(CURRENT_TITLE_IMAGE_IDENTIFIER)) {
                            if (removeOutFilteredItems) {

                                try {
                                    // A failing removal is printed, and the item is still skipped.
                                    mAdapter.removeData(feedData);
                                    Log.v("remove", "remove");
                                    Log.v("updatelist1", "remove feed wich is filtered out for youtuber " + feedData.getYoutuberDisplayName());
                                    Log.v("remove", "remove");

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                Log.v("updatelist1", "NOT add feed which is not filtered out for youtuber " + feedData.getYoutuberDisplayName());

                            }

                            continue;

                        }
                    }

                    Log.v("filter1", "TRY TO ADD item with type " + feedData.getType());
                    mAdapter.addDataInRightTimeOrder(feedData, true);
                    // The whole list is redrawn after each single insertion.
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }


}
