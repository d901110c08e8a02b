/*
 * Shows a chat feed in a RecyclerView. On view creation it restores the feed list last stored in
 * shared preferences, then starts a background thread that fetches chat items. The fetched items
 * are merged into mCompleteDataset and the adapter on the UI thread, and the combined list is
 * written back as JSON. The same update runs on swipe-to-refresh and whenever the static
 * refreshChatListenerTextView changes text; updatingFeedRunning makes a call that arrives while a
 * run is in progress log and return. The send button builds a ChatMessage from the text field and
 * hands it to ChatService on a new thread. Arguments must be set through newInstance before the
 * view is created.
 */
package app.support.unge.ViewPagerStuff;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.concrafter.support.R;
import app.support.unge.DataManager;
import app.support.unge.FeedStuff.FeedCompareHelper;
import app.support.unge.FeedStuff.FeedData;
import app.support.unge.FeedStuff.GetFeedListHelper;
import app.support.unge.Survey.NewSurveyActivity;
import app.support.unge.TitleImage.TitleImage;
import app.support.unge.UserChoosedSettings.UserSettings;
import app.support.unge.YoutuberData.Settings;
import app.support.unge.chat.ChatMessage;
import app.support.unge.chat.ChatService;
import app.support.unge.storage.StorageService;

import helper.GsonHelper;
import helper.ImageHelper;
import helper.IntegerHelper;
import helper.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class ChatFragment extends Fragment {

    /**
     * Every feed item the fragment has accepted, kept apart from the adapter's list. Items of type
     * DEVELOPER are never added to it, and after onViewCreated it is only changed inside runnables
     * posted with runOnUiThread.
     */
    private ArrayList<FeedData> mCompleteDataset;

    /**
     * Title image bitmaps encoded as strings by ImageHelper; the default one is built in
     * onCreateView from the titleImageId argument and copied into the current one by
     * updateTitleImage.
     */
    private String CURRENT_TITLE_IMAGE_DRAWABLE;
    private String DEFAULT_TITLE_IMAGE_DRAWABLE;

    /**
     * Drawable id compared against TITLE_IMAGE_TITLE items in addFeedDataToRecyclerView;
     * onCreateView replaces it with the titleImageId argument.
     */
    private int CURRENT_TITLE_IMAGE_IDENTIFIER = R.drawable.emptyhorizontalline;

    /**
     * Shared-preferences key under which updateFeedListChat stores the merged chat feed as JSON
     * and onViewCreated reads it back.
     */
    private static final String CHAT_M_COMPLETE_DATASETKEY = "CHAT_M_COMPLETE_DATASETKEY";

    /**
     * Set once updateTitleImage has added the title item, so that item is added at most once per
     * fragment instance.
     */
    private boolean titleAdded = false;

    private String type;
    private int position;
    private int titleImageId;

    /**
     * Whether the reload button counts as shown; the scroll listener flips it through
     * show/hideReloadingButton, which act only on a real change.
     */
    private boolean reloadingButtonIsShown = true;

    /**
     * Packs the three values into the argument bundle that onCreateView reads back; putInt takes
     * primitives, so a null position or titleImageId throws NullPointerException while unboxing
     * here.
     */
    public ChatFragment newInstance(String type, Integer position, Integer titleImageId){
        ChatFragment myRecyclerViewFragment = new ChatFragment();

        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putInt("position",position);
        bundle.putInt("titleImageId",titleImageId);

        myRecyclerViewFragment.setArguments(bundle);
        return myRecyclerViewFragment;
    }

    /**
     * Static change signal: any code holding this reference can set its text, and each change runs
     * updateFeedListChat on the thread that set it. onCreateView replaces it with a fresh TextView
     * every time.
     */
    public static TextView refreshChatListenerTextView;

    public static Button sendButton;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        // The view is created only to carry the text-change listener; it is not placed in the
        // inflated layout.
        refreshChatListenerTextView = new TextView(getActivity());
        refreshChatListenerTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Runs the whole fetch-and-store update directly on the caller's thread.
                updateFeedListChat();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Requires the bundle from newInstance; without arguments getArguments returns null and
        // the next line throws.
        Bundle bundle = getArguments();

        String type = bundle.getString("type");
        this.type = type;

        int position = bundle.getInt("position");
        // getInt returns a primitive that is boxed here, so a missing key gives 0 rather than
        // null.
        Integer titleImageId = bundle.getInt("titleImageId");
        this.position = position;


        this.titleImageId = titleImageId;

        // Replaces the default line drawable id with the passed id and encodes that drawable as a
        // string for the default title image.
        if(titleImageId != null){
            CURRENT_TITLE_IMAGE_IDENTIFIER = titleImageId;

            DEFAULT_TITLE_IMAGE_DRAWABLE = ImageHelper.getBitMapAsString(
                    ImageHelper.getBitMapFromDrawable(
                    getActivity(),
                getActivity().getResources().getDrawable(titleImageId)
            ));
        }

        // Only inflates; all wiring of the views happens in onViewCreated, which runs after this
        // returns.
        View view = inflater.inflate(R.layout.fragment_chat, container, false);

        return view;
    }

    public FloatingActionButton actionButton;
    public FloatingActionButton actionButtonYoutubers;

    public ImageView icon;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fully qualified because this library button shares its simple name with the
        // support-library FloatingActionButton imported above.
        com.getbase.floatingactionbutton.FloatingActionButton createSurvey =
                (com.getbase.floatingactionbutton.FloatingActionButton) view.findViewById(R.id.createSurvey);

        createSurvey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), NewSurveyActivity.class);
                startActivity(intent);

            }
        });

        //info box
        final String settingsKey = UserSettings.SHOW_CHAT_INFO_BOX_KEY;
        final LinearLayout infoBox = (LinearLayout)view.findViewById(R.id.infoBox);
        // The info box shows until the user confirms it: the setting defaults to true, and the
        // button stores the string false so later views hide the box at once.
        if(UserSettings.getSettingsBoolean(getActivity(),true,settingsKey)){
            infoBox.setVisibility(View.VISIBLE);
            final Button understandChatInfoButton = (Button) view.findViewById(R.id.understandInfo);
            understandChatInfoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserSettings.setSetting(getActivity(),"false",settingsKey);
                    infoBox.setVisibility(View.GONE);
                }
            });
        }else{
            infoBox.setVisibility(View.GONE);
        }

        //initalise feed list --------------------------------------------------------------------------------------
        mCompleteDataset = new ArrayList<FeedData>();

        // Reset here, before the first update thread starts below, so the guard in
        // updateFeedListChat starts open for this view.
        updatingFeedRunning = false;
        firstContentLoaded = false;

        currentRegisteredUsersTextView = (TextView)view.findViewById(R.id.currentRegisteredUsersTextView);

        recList = (RecyclerView) view.findViewById(R.id.cardList);

        llm = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        llm.setOrientation(LinearLayoutManager.VERTICAL);

        recList.setLayoutManager(llm);

// Set custom animator
        recList.setItemAnimator(new SlideInUpAnimator());

        mSwipeRefreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.swipeRefreshLayout);

        // dy is the vertical scroll delta in pixels since the last callback: a move down of 10 or
        // more hides the reload button, a move up of 10 or more shows it, and anything between,
        // such as dy 4, changes nothing.
        RecyclerView.OnScrollListener onScrollistener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                Log.v("recyclerviewscroll",dx+" "+dy);

                if(dy >=  10) {
                    hideReloadingButton();
                    Log.v("recyclerviewscroll","hide :"+dx+" "+dy);
                } else if (dy <=  -10){
                    showReloadingButton();
                    Log.v("recyclerviewscroll","show :"+dx+" "+dy);
                }


                // Pull-to-refresh is enabled only when item 0 is the first visible item and its
                // top edge sits at 0, so a downward swipe in the middle of the list scrolls
                // instead of refreshing; with no child views it stays disabled.
                boolean enable = false;
                if(recList != null && recList.getChildCount() > 0){
                    // the first item must be the first one shown
                    boolean firstItemVisible = new RecyclerViewPositionHelper(recList).findFirstVisibleItemPosition() == 0;
                    // check if the top of the first item is visible
                    boolean topOfFirstItemVisible = recList.getChildAt(0).getTop() == 0;
                    // enabling or disabling the refresh layout
                    Log.v("refresh1","firstItemVisible: "+firstItemVisible+" topOfFirstItemVisible: "+topOfFirstItemVisible);
                    enable = firstItemVisible && topOfFirstItemVisible;
                }

                mSwipeRefreshLayout.setEnabled(enable);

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

        // Restores the feed last saved by updateFeedListChat so the list is filled before any
        // fetch; null is passed on when nothing has been stored yet.
        String json = SharedPreferencesHelper.getString(CHAT_M_COMPLETE_DATASETKEY, null, getActivity());

        List<FeedData> listOfFeedDataFromStorageChat = GsonHelper.getListOfFeedDataFromJson(json, new ArrayList<FeedData>());
        Log.v("updatelistchat1","we add feed list from storage with size "+listOfFeedDataFromStorageChat.size());
        // This runs on the UI thread, where runOnUiThread executes its action at once, so
        // mCompleteDataset is filled before the next line reads it.
        addFeedToMCompleteDataset(listOfFeedDataFromStorageChat, true);

        // Sends the adapter's items together with mCompleteDataset through
        // addFeedDataToRecyclerView; items already in the adapter are passed to its add method
        // again.
        updateFeedListWithoutReloading();

        mSwipeRefreshLayout
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refreshItems();
                        Log.v("SwipeRefreshChat","refresh");
                    }

                    // Runs the update off the UI thread and then stops the spinner; the spinner
                    // also stops when the update was skipped because another run was in progress.
                    void refreshItems() {
                        Thread thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                updateFeedListChat();
                                onItemsLoadComplete();
                            }
                        });
                        thread.start();

                    }

                    // Any exception from posting, for example when getActivity returns null, is
                    // printed and the background thread ends.
                    void onItemsLoadComplete() {
                        try {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Stop refresh animation
                                    mSwipeRefreshLayout.setRefreshing(false);
                                }
                            });
                        } catch (Exception e) {e.printStackTrace();}
                    }
                });

        // Only logged, converted to minutes: 180000 ms gives 3.
        long differenceFromLastUpdate = DataManager.getTimeDifferenceBetweenTimeGeneralLastUpdateAndNow(getActivity(), type);

        Log.v("updatelist1 chat","differenceGeneralLastUpdate on create "+
                (differenceFromLastUpdate/1000L/60L)+" minutes ");

        // First update for this view; the methods it calls post their view changes through
        // runOnUiThread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                updateFeedListChat();
            }
        });

        thread.start();

        messageEditText = (EditText) view.findViewById(R.id.messageEditText);

        sendButton = (Button) view.findViewById(R.id.sendMessageButton);

        //set color to button
        final String defaultColor = UserSettings.getDefaultColor(getActivity().getApplicationContext());
        Log.v("colorFromSettings","defaultColor:"+defaultColor);
        // The chosen colour string, or the default one, is passed to Color.parseColor, which
        // throws IllegalArgumentException for text it cannot parse.
        final String colorFromSettings = UserSettings.getSetting(getActivity(), defaultColor,
                UserSettings.CHOOSED_COLOR_SETTING_KEY);
        Log.v("colorFromSettings","colorFromSettings:"+colorFromSettings);
        sendButton.setBackgroundColor(Color.parseColor(colorFromSettings));

        sendButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The text is read and the field cleared before sending; an empty field still
                // builds and sends a message.
                String message = messageEditText.getText().toString();

                messageEditText.setText("");

                // Stamped with the device clock in milliseconds and the stored user name; the
                // remaining fields are empty strings and an empty list.
                final ChatMessage chatMessage = new ChatMessage(message,
                        System.currentTimeMillis(), DataManager.getUserName(getActivity()),
                        "","",new ArrayList<String>(),"");

                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The service call runs on its own thread, as its name requires, so the
                        // click handler returns at once.
                        ChatService.sendChatMessageOnlyUseInNewThread(chatMessage,getActivity());
                    }
                });
                thread.start();
            }
        });
    }

    public EditText messageEditText;

    TextView currentRegisteredUsersTextView;

    /**
     * Changes the flag only when going from hidden to shown; beyond that it only logs, on API 12
     * and above.
     */
    public void showReloadingButton(){
        Log.v("recyclerviewscroll","as :"+reloadingButtonIsShown);
        if(reloadingButtonIsShown == false){
            Log.v("recyclerviewscroll","bs :");
            reloadingButtonIsShown = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                Log.v("recyclerviewscroll","SHOW ANIMATE :");
            }

        }
    }

    /**
     * Mirror of showReloadingButton: changes the flag only when going from shown to hidden.
     */
    public void hideReloadingButton(){
        Log.v("recyclerviewscroll","a :"+reloadingButtonIsShown);
        if(reloadingButtonIsShown == true){
            Log.v("recyclerviewscroll","b :");
            reloadingButtonIsShown = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                Log.v("recyclerviewscroll","HIDE ANIMATE :");
            }

        }
    }



    private void updateFeedListWithoutReloading() {
        List<FeedData> myListOfFeedData = new ArrayList<FeedData>(mAdapter.getmDataset());

        myListOfFeedData.addAll(mCompleteDataset);
        addFeedDataToRecyclerView(myListOfFeedData, getActivity(), true);
    }


    /**
     * Adds one feed item wrapping a TitleImage for titleImageId through addFeed, after copying the
     * default title drawable into the current one; titleAdded limits this to once per instance.
     */
    private void updateTitleImage(){
        if(!titleAdded){
            CURRENT_TITLE_IMAGE_DRAWABLE = DEFAULT_TITLE_IMAGE_DRAWABLE;
            TitleImage titleImage = new TitleImage("",titleImageId,null,null);
            List<FeedData> listOfFeedData = new ArrayList<FeedData>();
            FeedData feedData = new FeedData(titleImage);
            listOfFeedData.add(feedData);
            addFeed(listOfFeedData,getActivity());
            titleAdded = true;
        }
    }

    /**
     * updatingFeedRunning is the guard read and set by updateFeedListChat; both flags are reset in
     * onViewCreated.
     */
    boolean updatingFeedRunning;
    boolean firstContentLoaded;

    /**
     * Fetches chat items, merges them through addFeed, refreshes the user count and stores the
     * combined list. It is called from background threads and from the text hook, and touches
     * views only through runOnUiThread.
     */
    private void updateFeedListChat(){
        try {
            if (updatingFeedRunning == false) {

                // The timestamp is written at the start of the attempt, so it is recorded even
                // when the steps below throw.
                DataManager.setLastUpdateOfFeedForChatTimestampString(getActivity());
                Log.v("updating feed chat", "started with updatingFeedRunning " + updatingFeedRunning + " for chat ");
                updatingFeedRunning = true;


                // Snapshot taken before the fetch, because the merge into mCompleteDataset below
                // is posted to the UI thread and may not have run yet when the JSON is built.
                ArrayList<FeedData> mCompleteFeedListForStoring = new ArrayList<FeedData>(mCompleteDataset);

                ArrayList<FeedData> mAdapterFeedListForStoring = new ArrayList<FeedData>(mCompleteDataset);
                mCompleteFeedListForStoring.addAll(mAdapterFeedListForStoring);

                //CHAT

                Log.v("CHAT!", "start adding chat data ");
                List<FeedData> listOfFeedDataChat = GetFeedListHelper.getFeedListChat(getActivity(), "");

                Log.v("CHAT!", "listOfFeedDataChat.size() "+listOfFeedDataChat.size());

                updateCurrentRegisteredUsersTextView(getActivity());

                Log.v("CHAT!", "1");

                mCompleteFeedListForStoring.addAll(listOfFeedDataChat);

                Log.v("CHAT!", "2");

                // Both merges inside addFeed are posted to the UI thread, so this returns before
                // they run.
                addFeed(listOfFeedDataChat, getActivity());

                Log.v("LastChatUpdateTimestamp", "added chat feed");




                // Nothing is written when the combined list is empty, so the previously stored
                // feed survives a run that produced no items.
                if (mCompleteFeedListForStoring.size() > 0) {

                    // Serialized with the stored-item limit from Settings and saved under the same
                    // key onViewCreated reads.
                    String json = GsonHelper.getJsonOfListOfFeedData(mCompleteFeedListForStoring,
                            "", true, true, true, Settings.maxNumberOfStoredFeedChatItems, null, null);
                    Log.v("MainActivity", "got json for storing for chat");
                    SharedPreferencesHelper.saveString(CHAT_M_COMPLETE_DATASETKEY, json, getActivity());
                    Log.v("MainActivity", "stored json for storing for chat");
                }

                // A failed update clears the flag in the catch below.
                updatingFeedRunning = false;
                Log.v("updating feed", "updatingFeedRunning set to false");
                Log.v("updating feed", "ready updatingFeedRunning " + updatingFeedRunning);

            } else {
                Log.v("updating feed", "NOT UPDATING BECAUSE updating feed seems to be running");
            }
        }catch(Exception e){
            e.printStackTrace();
            updatingFeedRunning = false;
        }
    }

    /**
     * The first log reads get(0), which throws on an empty list; the catch swaps in a different
     * log line so the merge still runs.
     */
    private void addFeed(List<FeedData> listOfFeedData, Activity activity) {
        try {
            Log.v("updatelistchat1", "got youtube listOfFeedData with size " + listOfFeedData.size() + " for listOfFeedData type" + listOfFeedData.get(0).getType());
        } catch (Exception e) {
            Log.v("updatelistchat1", "got youtube listOfFeedData with size 0 so we not print youtuber and type");
        }
        Log.v("LastChatUpdateTimestamp", "try to add listOfFeedData:" + listOfFeedData);

        // Both calls post to the UI thread in this order, so mCompleteDataset is updated before
        // the adapter.
        addFeedToMCompleteDataset(listOfFeedData, true);
        Log.v("LastChatUpdateTimestamp", "added listOfFeedData to mCompleteDataset");
        addFeedDataToRecyclerView(listOfFeedData, activity, true);
        Log.v("LastChatUpdateTimestamp", "added listOfFeedData to RecyclerView");
    }

    /**
     * Merges into mCompleteDataset on the UI thread. With noDublicates set, an item is skipped
     * when equals or FeedCompareHelper finds a match; DEVELOPER items are never added in either
     * mode. The check sees items added earlier in the same loop, so a list [A, developer item, A]
     * adds A once.
     */
    public void addFeedToMCompleteDataset(final List<FeedData> listOfFeedData, final boolean noDublicates) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                for (FeedData feedData : listOfFeedData) {
                    if (noDublicates) {
                        if (!mCompleteDataset.contains(feedData)) {
                            if (!FeedCompareHelper.listContainsFeed(mCompleteDataset, feedData)) {
                                if(!feedData.getType().equals("DEVELOPER")){
                                    mCompleteDataset.add(feedData);
                                }
                                Log.v("gson", "added feed from storage for type " + feedData.getType());
                            }
                        } else {
                            Log.v("gson", "not added feed from storage for type " + feedData.getType() + " cause it seems to already exist in mCompleteDataset");
                        }
                    } else {
                        if(!feedData.getType().equals("DEVELOPER")) {
                            mCompleteDataset.add(feedData);
                        }
                    }
                }

            }
        });
    }

    /**
     * For each item, on the UI thread: a TITLE_IMAGE_TITLE item whose identifier equals
     * CURRENT_TITLE_IMAGE_IDENTIFIER is removed from the adapter when removeOutFilteredItems is
     * true and ignored otherwise. Every other item is inserted in time order.
     */
    private void addFeedDataToRecyclerView(final List<FeedData> listOfFeedData, final Activity activity, final boolean removeOutFilteredItems) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                for (FeedData feedData : listOfFeedData) {
                    if (feedData.getType().equals("TITLE_IMAGE_TITLE") &&
                            feedData.getTitleImage().getTitleImageIdentifier().equals(CURRENT_TITLE_IMAGE_IDENTIFIER)) {
                        if (removeOutFilteredItems) {
                            try {
                                // Any exception from the removal is printed, and the loop goes on
                                // with the next item.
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
                    } else {
                        Log.v("filter1", "TRY TO ADD item with type " + feedData.getType());
                        mAdapter.addDataInRightTimeOrder(feedData, true);
                        // Called once per inserted item, so a batch of n items triggers n full
                        // rebinds.
                        mAdapter.notifyDataSetChanged();

                    }
                }
            }
        });
    }

    public void updateCurrentRegisteredUsersTextView(Activity activity){
        try {
            // The stored count is read as a string with "0" as its default and converted with 0 as
            // the fallback.
            String currentForChatRegisteredUsers = StorageService.getStoredValue(activity, "0",
                    StorageService.NUMBER_OF_CURRENT_USERS_STORAGE_KEY);
            final Integer currentForChatRegisteredUsersInteger = IntegerHelper.getInteger(currentForChatRegisteredUsers, 0);

            // Called from the update thread, so the text is set on the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    currentRegisteredUsersTextView.setText("Benutzer, die in der letzten Stunde online waren: " + currentForChatRegisteredUsersInteger);
                }
            });
            Log.v("CurrentUsers", "updated currentRegisteredUsersTextView with currentForChatRegisteredUsers: " + currentForChatRegisteredUsersInteger);
        }catch(Exception e){
            Log.v("CurrentUsers", "failed to update currentRegisteredUsersTextView");
            e.printStackTrace();
        }

    }

    Map<String, com.getbase.floatingactionbutton.FloatingActionButton> mapOfFloatingActionButtonForYoutuberName;

    /**
     * Adapter, layout manager, list and refresh layout are assigned in onViewCreated and read by
     * the scroll, refresh and update callbacks.
     */
    private MyAdapterNew mAdapter;

    LinearLayoutManager llm;

    RecyclerView recList;

    SwipeRefreshLayout mSwipeRefreshLayout;

}
