/*
 * Shows a list of channel info rows for the displayed youtuber names, filtered by subscription
 * state. newInstance fixes the mode in the arguments bundle and in a static flag. onViewCreated
 * sets up the dismissible info box, loads one ChannelInfo per displayed name into mContentItems
 * and builds the list. Later refreshes run whenever the text of the static updateListTextView
 * changes: its watcher calls updateRecyclerView, which copies the items and merges them into the
 * adapter on the UI thread.
 */
package app.support.unge.subscriber;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.concrafter.support.R;
import app.support.unge.UserChoosedSettings.UserSettings;
import app.support.unge.Youtube.ChannelInfo;
import app.support.unge.YoutuberData.DisplayedYoutuberNames;

import helper.GetChannelInfoHelper;
import helper.ListHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SubscribeFragment extends Fragment {

    private static final int ITEM_COUNT = 100;
    private static final String BOOLEAN_KEY = "boolean";

    private List<ChannelInfo> mContentItems = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private TestRecyclerViewAdapter mAdapter;
    private boolean subcribed;
    /**
     * Static, so the latest newInstance call sets it for every instance of this fragment; true
     * turns filtering off.
     */
    private static boolean showSubscribedAndNotSubscribedYoutubers;
    /**
     * A view that is never added to a layout and serves only as a signal: its text watcher
     * refreshes the list on every text change.
     */
    public static TextView updateListTextView;

    public static SubscribeFragment newInstance(Boolean subscribedBooleanKey) {
        SubscribeFragment recyclerViewFragment = new SubscribeFragment();
        Bundle bundle = new Bundle();
        // A null argument means show both groups. The bundle then stores true, which has no effect
        // on filtering while the static flag is set.
        if (subscribedBooleanKey == null){
            showSubscribedAndNotSubscribedYoutubers = true;
            subscribedBooleanKey = true;
        }else {
            showSubscribedAndNotSubscribedYoutubers = false;
        }

        bundle.putBoolean(BOOLEAN_KEY, subscribedBooleanKey);
        recyclerViewFragment.setArguments(bundle);
        return recyclerViewFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recyclerview, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        final String settingsKey = UserSettings.SHOW_SUBSCRIBE_INFO_BOX_KEY;

        final LinearLayout infoBox = (LinearLayout) view.findViewById(R.id.infoBox);
        // Defaults to true, so the box shows until the user taps the button, which stores "false"
        // under the same key.
        if (UserSettings.getSettingsBoolean(getActivity(), true, settingsKey)) {
            infoBox.setVisibility(View.VISIBLE);
            Button understandChatInfoButton = (Button) view.findViewById(R.id.understandInfo);
            understandChatInfoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserSettings.setSetting(getActivity(), "false", settingsKey);
                    infoBox.setVisibility(View.GONE);
                }
            });
        }else {
            infoBox.setVisibility(View.GONE);
        }

        updateListTextView = new TextView(getActivity());

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        // Starts with an empty dataset; rows arrive only through addChannelInfoToRecyclerView.
        mAdapter = new TestRecyclerViewAdapter(new ArrayList<ChannelInfo>(), getActivity());
        mRecyclerView.setAdapter(mAdapter);


        Bundle bundle = this.getArguments();
        // Without arguments, subcribed stays false, which selects the not-subscribed filter.
        if (bundle != null) {
            subcribed = bundle.getBoolean(BOOLEAN_KEY);
        }

        List<String> listOfDisplayedYoutuberNames = DisplayedYoutuberNames.getListOfDisplayedYoutuberNames(getActivity());



        // Builds one ChannelInfo per displayed name, in that list's order; these are the only
        // items the list ever offers.
        for (String youtuberName : listOfDisplayedYoutuberNames){
            mContentItems.add(GetChannelInfoHelper.getChannelInfoForYoutuber(youtuberName, getActivity(), true, false, true, false));
        }

        updateListTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateRecyclerView();
            }
        });

        // Fills the list once right away, because the watcher only fires on later text changes.
        updateRecyclerView();
    }

    private void updateRecyclerView() {

        List<ChannelInfo> myListOfChannelInfoData = new ArrayList<>();

        // The work is done on a copy because the next step reverses the list in place, which would
        // otherwise flip mContentItems on every refresh.
        myListOfChannelInfoData.addAll(mContentItems);


        addChannelInfoToRecyclerView(myListOfChannelInfoData, getActivity(), true);
    }


    private void addChannelInfoToRecyclerView(final List<ChannelInfo> listOfChannelInfo, final Activity activity, final boolean removeOutFilteredItems) {
        // Adapter changes run on the UI thread. getActivity() must be non-null here, so the
        // fragment has to be attached.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<String> listOfSubscribedYoutubers = DisplayedYoutuberNames.getListOfSubscribedDisplayedYoutuberNames(activity);
                try {
                    // Reverses the copy so items are processed from the last displayed name to the
                    // first.
                    Collections.reverse(listOfChannelInfo);
                }catch (Exception e){e.printStackTrace();}

                if (subcribed) {
                    Log.v("REMOVE2", "listOfSubscribedYoutubers: " + listOfSubscribedYoutubers);
                }
                for (ChannelInfo channelInfo : listOfChannelInfo) {
                    String youtuberName = channelInfo.getYoutuberName();
                    if (subcribed) {
                        Log.v("REMOVE2", "youtuberName: " + youtuberName);
                    }
                    // Filtering only applies when both groups are not being shown. The subscribed
                    // view drops names missing from listOfSubscribedYoutubers, and the other view
                    // drops names found in it. For example, with subcribed true, a subscribed list
                    // of ["A"] and items A and B, B is removed and A is kept.
                    if (!showSubscribedAndNotSubscribedYoutubers &&
                            ((subcribed && !listOfSubscribedYoutubers.contains(youtuberName)) || (!subcribed && listOfSubscribedYoutubers.contains(youtuberName)))) {

                        if (removeOutFilteredItems) {
                            mAdapter.removeData(channelInfo);
                            if (subcribed) {
                                Log.v("REMOVE2", "remove");
                                Log.v("remove", "remove");
                            }
                        }
                    } else {


                        // Rows are matched by youtuber name, so a name already in the dataset is
                        // refreshed in place rather than added twice.
                        Integer position = ListHelper.getPositionInChannelInfoList(mAdapter.getmDataset(), youtuberName, null);

                        if (position == null) {
                            mAdapter.addDataInRightTimeOrder(channelInfo, true);
                            mAdapter.notifyDataSetChanged();
                            if (subcribed) {
                                Log.v("REMOVE2", "add item for youtuberName: " + youtuberName + " with listOfSubscribedYoutubers: " + listOfSubscribedYoutubers);
                            }
                        } else {

                            mAdapter.notifyItemChanged(position);
                            if (subcribed) {
                                Log.v("REMOVE2", "update item for youtuberName: " + youtuberName + " with listOfSubscribedYoutubers: " + listOfSubscribedYoutubers);
                            }
                            Log.v("MyAdapter", "skipped adding feed with channel info for youtuber " + channelInfo.getYoutuberName() + " cause it seems to exists already in dataset");
                        }
                        Log.v("notremove", "channel info for youtuber " + channelInfo.getYoutuberName());

                    }
                }
                // One full refresh after the loop redraws every row once all adds and removals are
                // done.
                mAdapter.notifyDataSetChanged();
            }
        });
    }


}
