/*
 * Shows a mixed feed in a RecyclerView: title images, surveys, and standard cards for YouTube,
 * Instagram, Twitter, developer and chat items, all backed by one list of FeedData. The list is
 * kept newest first with title items at the front; additions go through a time-order search and
 * every change triggers a full notifyDataSetChanged. getItemViewType hands each item's type number
 * to onCreateViewHolder, which inflates a layout per number, while onBindViewHolder dispatches on
 * the type string and resets any view state a recycled holder may carry. Click marks and survey
 * votes are kept in SharedPreferences, and all images go through the ImageLoader singleton with
 * one options object and a fade-in listener.
 */
package app.support.unge.ViewPagerStuff;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.concrafter.support.R;
import app.support.unge.DataManager;
import app.support.unge.FeedStuff.FeedCompareHelper;
import app.support.unge.FeedStuff.FeedData;
import app.support.unge.FeedStuff.SurveyViewHolder;
import app.support.unge.FeedStuff.TitleImageViewHolder;
import app.support.unge.Instagram.InstagramData;
import app.support.unge.Survey.Survey;
import app.support.unge.Twitter.TweetData;
import app.support.unge.Voting.SurveyService;
import app.support.unge.Youtube.YoutubeVideo;
import app.support.unge.YoutubePlayerActivity;
import app.support.unge.YoutuberData.MainConfigClass;
import app.support.unge.YoutuberData.YoutuberAccountDataService;
import app.support.unge.chat.ChatMessage;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import helper.BooleanHelper;
import helper.GetChannelInfoHelper;
import helper.ImageHelper;
import helper.IntegerHelper;
import helper.ListHelper;
import helper.LongHelper;
import helper.SharedPreferencesHelper;
import helper.TimeDifferenceHelper;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * MyAdapter is the implementation of RecyclerView.Adapter
 * Provide views to RecyclerView with data from mDataSet.
 */
public class MyAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds BooleanHelper.isTrue applied to the "isBackVisible__" preference string, with "true"
     * as the default, refreshed whenever a title holder is created.
     */
    private boolean firstIsBackVisible;
    public Activity activity;
    /**
     * Overwritten on every bind with the config looked up by the bound item's display name, so
     * between binds it reflects whichever item was bound last; all brand colors and the developer
     * logo id in a bind come from it.
     */
    public MainConfigClass mainConfig;
    /**
     * Reassigned to the ImageLoader singleton before each display call, so every image in this
     * adapter goes through one shared instance.
     */
    protected ImageLoader imageLoader;
    /**
     * Highest position animated so far by setAnimation; starting at -1 lets position 0 count as
     * new.
     */
    private int lastPosition = -1;
    /**
     * Written only when a title holder is created, where it is set to false right after its
     * previous value is logged.
     */
    private boolean isBackVisible;
    /**
     * Backing list, ordered newest first after any leading title-image items; callers, getmDataset
     * and the adapter all share this one reference.
     */
    private ArrayList<FeedData> mDataset;

    // for lazy loading images
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    /**
     * Shared by every displayImage call: the same placeholder drawable stands in while loading,
     * for an empty URI and on failure, and results are cached in memory and on disk, so rebinding
     * a recycled row can reuse an already loaded image.
     */
    private DisplayImageOptions options;

    /**
     * Initialize activity and dataSet
     * - set display-Options for picture-download (and set loading and empty images)
     */
    public MyAdapterNew(ArrayList<FeedData> myDataset, Activity activity) {
        this.activity = activity;
        // The list is kept by reference, not copied; changes the caller makes to it later reach
        // the screen only after a notify call.
        mDataset = myDataset;

        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.emptyhorizontalline) // resource or drawable
                .showImageForEmptyUri(R.drawable.emptyhorizontalline) // resource or drawable
                .showImageOnFail(R.drawable.emptyhorizontalline) // resource or drawable
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();


    }

    /**
     * Add data on the right time order to existing dataset
     *
     * @param newFeedData : feed data you want to add
     * @param notAddIfExisting : skip adding if the feed already exists in dataset
     */
    public void addDataInRightTimeOrder(FeedData newFeedData, boolean notAddIfExisting) {
        // With the duplicate check off, the item is inserted unconditionally, so the same feed can
        // end up in the list twice.
        if(!notAddIfExisting) {
            Log.v("updatelist1","ATTENTION: we are not checking if feed item already exists in dataset before adding");
            Log.v("MyAdapter","ATTENTION: we are not checking if feed item already exists in dataset before adding");
        }
        // Duplicate detection is delegated to FeedCompareHelper.listContainsFeed; on a match the
        // dataset is left untouched and no notify is sent.
        if(notAddIfExisting && FeedCompareHelper.listContainsFeed(mDataset,newFeedData)){
            Log.v("updatelist1","skipped adding feed with type "+newFeedData.getType()+" cause it seems to exists already in dataset");
            Log.v("MyAdapter","skipped adding feed with type "+newFeedData.getType()+" cause it seems to exists already in dataset");
        }else {
            // The position comes from a linear scan, so each insert costs O(n) and relies on the
            // list already being newest first with title items at the front.
            int position = getRightTimeOrderPositionForFeedItem(mDataset, newFeedData);
            mDataset.add(position, newFeedData);
            // A full refresh rather than notifyItemInserted, so RecyclerView rebinds every visible
            // row and runs no insert animation.
            notifyDataSetChanged();
            Log.v("SortingCheck", "we add data with type " + newFeedData.getType() + " and time " + newFeedData.getTimestamp() + " at position " + position);
            Log.v("updatelist1", "we add data with type " + newFeedData.getType() + " and time " + newFeedData.getTimestamp() + " at position " + position);
            Log.v("updatelist1", "we got mDataset with size" + mDataset.size() + " after adding item");
            Log.v("MainActivity", "we got mDataset with size" + mDataset.size() + " after adding item");
        }
    }

    /**
     * This method returns the right position in dataset to insert item with given timestamp
     *
     * @param mDataset      : actual dataset
     * @param itemToInsert: the feedItem to insert
     * @return correct position
     */
    private int getRightTimeOrderPositionForFeedItem(ArrayList<FeedData> mDataset, FeedData itemToInsert) {
        // Title-image items go to the very top, ahead of everything, including title items added
        // earlier.
        if(itemToInsert!=null && itemToInsert.getType().equals("TITLE_IMAGE_TITLE")) {
            return 0;
        }else{
            Timestamp itemTimeStamp = itemToInsert.getTimestamp();
            // index starts at 1 and the result is index-1, so the returned value equals the number
            // of items passed over before the first older one.
            int index = 1;
            for (FeedData feedDataObjectInList :
                    mDataset) {
                Timestamp feedDataTimestampInList = feedDataObjectInList.getTimestamp();
                String type = feedDataObjectInList.getType();
                // Title items and items with an equal or newer timestamp are passed over. Example:
                // list [TITLE, 300, 200, 100], insert 250: TITLE and 300 are skipped (index 3),
                // 200 is before 250, so 2 is returned and the item lands between 300 and 200. An
                // item with an equal timestamp goes after the existing one.
                if((type != null &&type.equals("TITLE_IMAGE_TITLE")) || !feedDataTimestampInList.before(itemTimeStamp)) {
                    index++;
                } else {
                    return index-1;
                }
            }
            // No older item was found, so the list size is returned and the item is appended; an
            // empty list gives 0.
            return index-1;
        }
    }

    /**
     * Remove data from existing dataset
     *
     * @param feedData : feed data you want to remove
     */
    public void removeData(FeedData feedData) {
        // ListHelper supplies the first matching position, and null is treated as not found; with
        // duplicates present, only the first occurrence is removed.
        Integer firstAppearance = ListHelper.getPositionInList(mDataset, feedData, null);
        if (firstAppearance != null) {
            // The cast to int selects List.remove(int index); passing the Integer would call
            // remove(Object) and search for the Integer itself.
            mDataset.remove((int) firstAppearance);
        }else{
            Log.v("updatelist1","feed should be removed but seems not to exist in current dataset"+feedData.getYoutuberDisplayName());
            Log.v("remove", "remove, but not remove because it seems not exist in current dataset");
        }
        // Runs whether or not anything was removed, forcing a full rebind in both cases.
        notifyDataSetChanged();

    }

    /**
     * Clear dataset
     */
    public void removeAllData() {
        Log.v("DELETE", "size before remove " + getmDataset().size());
        Log.v("MyAdapter", "clear data");
        // Clears the shared list in place, so any reference obtained through getmDataset is
        // emptied as well.
        mDataset.clear();
        notifyDataSetChanged();
        Log.v("DELETE", "size afte remove " + getmDataset().size());
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        RecyclerView.ViewHolder vh = null;
        // Inflating with the parent's context keeps the RecyclerView's theme; attachToRoot is
        // false because RecyclerView attaches the item view itself.
        Context context = parent.getContext();

        View v = null;
        //viewType here is the FeedData type number
        switch (viewType){
            case FeedData.TYPE_NUMBER_TITLE:
                firstIsBackVisible = BooleanHelper.isTrue(
                        SharedPreferencesHelper.getString("isBackVisible__", "true", activity));
                Log.v("isBackVisible", "read isBackVisible " + isBackVisible);
                // isBackVisible is logged before it is reset, so the log shows the value left over
                // from the previous title holder creation.
                isBackVisible = false;
                v = LayoutInflater.from(context).inflate(R.layout.cardview_title_image, parent, false);
                vh = new TitleImageViewHolder(v);
                break;

            case FeedData.TYPE_NUMBER_SURVEY:
                v = LayoutInflater.from(context).inflate(R.layout.cardview_survey, parent, false);
                vh = new SurveyViewHolder(v);
                break;
            // Chat, Instagram, YouTube and Twitter share one layout. onBindViewHolder tells them
            // apart by the type string, not the number.
            case FeedData.TYPE_NUMBER_CHAT:
            case FeedData.TYPE_NUMBER_INSTAGRAM:
            case FeedData.TYPE_NUMBER_YOUTUBE:
            case FeedData.TYPE_NUMBER_TWITTER:
                v = LayoutInflater.from(context).inflate(R.layout.cardview_standard_new2, parent, false);
                vh = new NewStandardFeedViewHolder(v);
                break;
            default:
        }
        return vh;
    }

    @TargetApi(11)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Items are read by adapter position, so the list must not shrink without a notify call,
        // or the position can point past its end.
        final FeedData feedData = mDataset.get(position);

        //*************************** general setup **********************************************
        String youtuberDisplayName = feedData.getYoutuberDisplayName();
        // Looked up on every bind rather than cached per item; the colors and the developer logo
        // in the branches below all read this config.
        mainConfig = YoutuberAccountDataService.getMainConfigClassByDisplayedName(youtuberDisplayName,activity);

        // Five type strings share the standard card, and the cast below requires the holder to be
        // a NewStandardFeedViewHolder or it throws ClassCastException.
        if(feedData.getType().equals("YOUTUBE")||feedData.getType().equals("TWITTER")||feedData.getType().equals("INSTAGRAM")||feedData.getType().equals("DEVELOPER")||feedData.getType().equals("CHAT")){
            final NewStandardFeedViewHolder newStandardFeedViewHolder= (NewStandardFeedViewHolder)holder;

            final TextView mTextView = newStandardFeedViewHolder.getDescriptionTextView();

            final LinearLayout actionLayout = newStandardFeedViewHolder.getSocialMediaLinkLinearLayout();

            final ImageView showNotClickedBannerImageView = newStandardFeedViewHolder.getNotWatchedImageView();
            final String link = feedData.getLink();
            // The listener is replaced on every bind, so a recycled holder never keeps an earlier
            // item's link; the link and banner view are captured from this bind.
            actionLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    try {
                        //open the feed link
                        activity.startActivity(
                                new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                        // The mark is saved only after startActivity returns; if it throws, for
                        // example when no app handles the URI, the exception is printed and the
                        // banner stays visible.
                        SharedPreferencesHelper.saveString("clicked_"+link,"true",activity); //save that this feed is clicked (watched/ul)
                        showNotClickedBannerImageView.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            final ImageView additionalInfoImageView = newStandardFeedViewHolder.getChannelLogoImageView();
            final LinearLayout additionalInfoBackgroundImageView = newStandardFeedViewHolder.getChannelLogoBackground();

            final ImageView feedTypeLogoImageView = newStandardFeedViewHolder.getFeedTypeLogo();
            final ImageView feedYoutuberLogoImageView = newStandardFeedViewHolder.getFeedYoutuberLogo();

            final LinearLayout imageListLinearLayout = newStandardFeedViewHolder.getImageListLinearLayout();

            final ImageView thumbnailImageView = newStandardFeedViewHolder.getThumbnailImageView();
            final LinearLayout thumbnailLinearLayout = newStandardFeedViewHolder.getThumbnailLayout(); //only make it visible if necessary
            // Hidden for every standard card and shown again only in the YouTube branch, so a
            // recycled YouTube holder does not keep its thumbnail area for another type.
            thumbnailLinearLayout.setVisibility(View.GONE);
            final FrameLayout youTubePlayerView = newStandardFeedViewHolder.getYouTubePlayerView();
            final TextView timeDifferenceTextView = newStandardFeedViewHolder.getTimeDifferenceTextView();
            // The age text is computed from the item's millisecond timestamp against the clock at
            // bind time, so it changes only when the row is rebound.
            timeDifferenceTextView.setText("" + TimeDifferenceHelper.getTimeDifferenceStringFromTimeNow(feedData.getTimestamp().getTime()));
            final TextView youtuberNameTextView = newStandardFeedViewHolder.getYoutuberNameTextView();
            final TextView newBrandTextView = newStandardFeedViewHolder.getNewBrandTextView();
            // Reset on every bind because the developer branch overwrites this text.
            newBrandTextView.setText("NEU");
            // Last feed update time, stored as a string and parsed to Long with null as the
            // fallback.
            Long lastUlForYoutuber;
			// Chat items compare against one chat-wide value; every other type compares against
			// the value stored for this item's display name.
			if(feedData.getType()!=null && feedData.getType().equals("CHAT")){
                lastUlForYoutuber = LongHelper.getLongOf(DataManager.getLastUpdateOfFeedForChatTimestampString(activity),null);
            }else {
                lastUlForYoutuber = LongHelper.getLongOf(DataManager.getLastUpdateOfFeedForCertainYoutuberTimestampString(youtuberDisplayName, activity), null);
            }
            // The label is hidden when a stored time exists and the item is not newer than it.
            // Example: stored 1000, item at 900 or 1000, hidden; item at 1100, shown; no stored
            // time, shown.
            if (lastUlForYoutuber!=null && (lastUlForYoutuber == null || !new Timestamp(lastUlForYoutuber).before(feedData.getTimestamp())))
            {
                newBrandTextView.setVisibility(View.GONE); //(schon gelesen)
            }else{
                newBrandTextView.setVisibility(View.VISIBLE);//(nicht gelesen)
            }
            final TextView feedTypeLogoAdditionalTextTextView =  newStandardFeedViewHolder.getFeedTypeLogoAdditionalText();
            // Set in both directions because a holder is reused across chat and non-chat items.
            if("CHAT".equals(feedData.getType())){
                feedTypeLogoAdditionalTextTextView.setVisibility(View.GONE);
            }else{
                feedTypeLogoAdditionalTextTextView.setVisibility(View.VISIBLE);
            }

            // Dispatches on the type string; only the five strings above reach this switch, and
            // each case resets the views it uses.
            switch(feedData.getType()){
                case "YOUTUBE":
                {
                    newBrandTextView.setBackgroundColor(Color.parseColor(mainConfig.getYOUTUBE_COLOR())); //set youtube color for brand text
                    final YoutubeVideo video = feedData.getYoutubeVideo();
                    String videoName = video.getTitle();
                    mTextView.setText(videoName);

                    String thumbnail = video.getThumbnail();

                    imageLoader = ImageLoader.getInstance();
                    // ImageLoader must be configured before displayImage; once the singleton is
                    // configured, a repeated init leaves the existing configuration in place, so
                    // calling it on each bind does not reset caches.
                    imageLoader.init(ImageLoaderConfiguration.createDefault(activity));
                    // The listener fades the image in only the first time its URI finishes
                    // loading.
                    imageLoader.displayImage(thumbnail, thumbnailImageView, options, animateFirstListener);

                    // FIT_START with adjustViewBounds lets the view take the image's aspect ratio,
                    // aligned to the top-left.
                    thumbnailImageView.setScaleType(ImageView.ScaleType.FIT_START);
                    thumbnailImageView.setAdjustViewBounds(true);

                    // Holders are recycled, so the banner is shown again for an unclicked video.
                    if(SharedPreferencesHelper.getString("clicked_"+link,null,activity) != null ){
                        showNotClickedBannerImageView.setVisibility(View.GONE);
                    }else{
                        showNotClickedBannerImageView.setVisibility(View.VISIBLE);
                    }
                    // A recycled holder may still hold the images of a tweet or post.
                    imageListLinearLayout.removeAllViews();
                    // Shows the thumbnail area hidden above and hides the player frame; playback
                    // happens in YoutubePlayerActivity instead.
                    thumbnailLinearLayout.setVisibility(View.VISIBLE);
                    youTubePlayerView.setVisibility(View.GONE);

                    // Both this layout and the thumbnail image open YoutubePlayerActivity with the
                    // same "videoId" extra; this one reads the id through feedData, the other
                    // through the captured video, and only the other is wrapped in try/catch.
                    thumbnailLinearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.v("MyAdapterNew","click thumbnailLinearLayout");
                            Intent intent = new Intent(activity, YoutubePlayerActivity.class);
                            intent.putExtra("videoId",feedData.getYoutubeVideo().getVideoId());
                            activity.startActivity(intent);
                        }
                    });

                    thumbnailImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @TargetApi(11)
                        public void onClick(View view) {
                            try{
                                //start the in-app youtube player
                                Intent intent = new Intent(activity, YoutubePlayerActivity.class);
                                intent.putExtra("videoId",video.getVideoId());
                                activity.startActivity(intent);
                            }catch(Exception e){
                                e.printStackTrace();
                            }
                        }
                    });

                    additionalInfoImageView.setVisibility(View.VISIBLE); // a recycled holder may have hidden it
                    // The drawable loads are guarded against OutOfMemoryError; on failure the
                    // recycled holder keeps its previous backgrounds and only a log entry is left.
                    try {
                        additionalInfoImageView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.empty));
                        feedTypeLogoImageView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.youtubelogo));
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        Log
                                .v("MyAdapterNew", "ATTENTION!!!!!! OUT OF MENOMRY ERROR IN ADAPTER ,THIS COULD MAYBE CAUSE EXCHANGE OF IMAGES TO WRONG PLACES ");
                    }
                    break;
                }
                case "INSTAGRAM":
                {
                    newBrandTextView.setBackgroundColor(Color.parseColor(mainConfig.getINSTAGRAM_COLOR())); //set instagram color for brand text
                    final InstagramData instagramData = feedData.getInstagramData();
                    List<String> listOfImages = instagramData.getImageList();
                    imageListLinearLayout.removeAllViews();

                    // A recycled holder may have hidden the image list; a null list is not
                    // guarded, so a null list throws.
                    imageListLinearLayout.setVisibility(View.VISIBLE);
                    // Each image gets a new ImageView added to the cleared container, so the views
                    // are rebuilt on every bind, as many as the list has entries.
                    for (String imageAsString : listOfImages) {
                        ImageView imageView = new ImageView(activity);
                        imageLoader = ImageLoader.getInstance();
                        imageLoader.init(ImageLoaderConfiguration.createDefault(activity));

                        Log.v("instaaaa","link: "+imageAsString);
                        imageLoader.displayImage(imageAsString, imageView, options, animateFirstListener);
                        // Full width with wrapped height, combined with adjustViewBounds below, so
                        // each image's height follows its aspect ratio.
                        imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));

                        imageView.setScaleType(ImageView.ScaleType.FIT_START);
                        imageView.setAdjustViewBounds(true);

                        imageListLinearLayout.addView(imageView);

                    }
                    String text = instagramData.getText();
                    mTextView.setText(text);

                    // Non-YouTube cards hide the not-clicked banner and the channel logo; the
                    // YouTube branch shows them again on reuse.
                    showNotClickedBannerImageView.setVisibility(View.GONE);
                    additionalInfoImageView.setVisibility(View.GONE); //hide channel logo
                    additionalInfoBackgroundImageView.setBackgroundColor(Color.parseColor(mainConfig.getINSTAGRAM_CHANNEL_LOGO_BACKGROUND_COLOR()));

                    feedTypeLogoImageView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.instagramlogo));
                    break;
                }
                case "TWITTER":
                {
                    newBrandTextView.setBackgroundColor(Color.parseColor(mainConfig.getTWITTER_COLOR())); //set twitter color for brand text
                    final TweetData tweetData = feedData.getTweetData();
                    List<String> listOfImages = tweetData.getImageList();
                    imageListLinearLayout.removeAllViews();

                    // An empty list collapses the container; any other list keeps it visible.
                    if (listOfImages != null && listOfImages.size() == 0) {
                        imageListLinearLayout.setVisibility(View.GONE);
                    } else {
                        imageListLinearLayout.setVisibility(View.VISIBLE);
                    }
                    for (String imageAsString : listOfImages) {
                        Log.v("add tweed image", "");

                        //using a dynamic linear layout

                        ImageView imageView = new ImageView(activity);
                        imageView.setScaleType(ImageView.ScaleType.FIT_START);
                        imageView.setAdjustViewBounds(true);
                        // The view is attached before loading starts, so the placeholder holds its
                        // place while the image loads.
                        imageListLinearLayout.addView(imageView);
                        //IMAGE LOADER
                        imageLoader = ImageLoader.getInstance();
                        imageLoader.init(ImageLoaderConfiguration.createDefault(activity));
                        imageLoader.displayImage(imageAsString, imageView, options, animateFirstListener);

                    }
                    String text = tweetData.getText();
                    mTextView.setText(text);

                    showNotClickedBannerImageView.setVisibility(View.GONE);
                    additionalInfoImageView.setVisibility(View.GONE); //hide channel logo
                    additionalInfoBackgroundImageView.setBackgroundColor(Color.parseColor(mainConfig.getTWITTER_CHANNEL_LOGO_BACKGROUND_COLOR())); //set channel logo background color

                    feedTypeLogoImageView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.twitterlogo));
                    break;
                }
                case "DEVELOPER":
                {
                    // Overrides both the "NEU" text and the visibility decided above, so developer
                    // cards always show this label whether read or not.
                    newBrandTextView.setText("Entwickler-Info");
                    newBrandTextView.setVisibility(View.VISIBLE);//(nicht gelesen)
                    newBrandTextView.setBackgroundColor(Color.parseColor(mainConfig.getDEVELOPER_COLOR())); //set developer color for brand text
                    // Developer items carry their text and images in the tweet data holder.
                    final TweetData tweetData = feedData.getTweetData();
                    List<String> listOfImages = tweetData.getImageList();
                    imageListLinearLayout.removeAllViews();

                    if (listOfImages != null && listOfImages.size() == 0) {
                        imageListLinearLayout.setVisibility(View.GONE);
                    } else {
                        imageListLinearLayout.setVisibility(View.VISIBLE);
                    }
                    for (String imageAsString : listOfImages) {
                        Log.v("add tweed image", "");

                        // Here the image is built from the string by ImageHelper during the bind
                        // itself, without the loader's placeholder, cache or fade.
                        Bitmap imageAsBitmap = ImageHelper.getBitmapFromString(activity, imageAsString);

                        //using a dynamic linear layout

                        ImageView imageView = new ImageView(activity);
                        imageView.setImageBitmap(imageAsBitmap);
                        imageView.setScaleType(ImageView.ScaleType.FIT_START);
                        imageView.setAdjustViewBounds(true);
                        imageListLinearLayout.addView(imageView);

                    }
                    String text = tweetData.getText();
                    mTextView.setText(text);

                    showNotClickedBannerImageView.setVisibility(View.GONE);
                    additionalInfoImageView.setVisibility(View.GONE); //hide channel logo
                    additionalInfoBackgroundImageView.setBackgroundColor(Color.parseColor(mainConfig.getDEVELOPER_CHANNEL_LOGO_BACKGROUND_COLOR())); //set channel logo background color

                    // The type logo is a drawable resource id from the config rather than a fixed
                    // drawable.
                    feedTypeLogoImageView.setBackgroundDrawable(activity.getResources().getDrawable(mainConfig.getDEVELOPER_TYPE_LOGO_ID()));
                    break;
                }
                case "CHAT":
                {
                    final ChatMessage chatMessage =  feedData.getChatMessage();
                    // Chat cards use the Twitter brand color here and the Twitter logo background
                    // color below.
                    newBrandTextView.setBackgroundColor(Color.parseColor(mainConfig.getTWITTER_COLOR())); //set twitter color for brand text
		    List<String> listOfImages = chatMessage.getListOfImages();
		    // A missing image list becomes an empty one, so the container is hidden and the loop
		    // below runs zero times.
		    if(listOfImages == null){
		    	listOfImages = new ArrayList<String>();
		    }
                    imageListLinearLayout.removeAllViews();

                    if (listOfImages != null && listOfImages.size() == 0) {
                        imageListLinearLayout.setVisibility(View.GONE);
                    } else {
                        imageListLinearLayout.setVisibility(View.VISIBLE);
                    }
                    for (String imageAsString : listOfImages) {
                        Log.v("add chat image", "");

                        //using a dynamic linear layout

                        ImageView imageView = new ImageView(activity);
                        imageView.setScaleType(ImageView.ScaleType.FIT_START);
                        imageView.setAdjustViewBounds(true);
                        imageListLinearLayout.addView(imageView);
                        //IMAGE LOADER
                        imageLoader = ImageLoader.getInstance();
                        imageLoader.init(ImageLoaderConfiguration.createDefault(activity));
                        imageLoader.displayImage(imageAsString, imageView, options, animateFirstListener);

                    }
                    String text = chatMessage.getMessageText();
                    mTextView.setText(text);
                    Log.v("chatText","chatMessageText:"+text);
                    showNotClickedBannerImageView.setVisibility(View.GONE);
                    additionalInfoImageView.setVisibility(View.GONE); //hide channel logo
                    additionalInfoBackgroundImageView.setBackgroundColor(Color.parseColor(mainConfig.getTWITTER_CHANNEL_LOGO_BACKGROUND_COLOR())); //set channel logo background color

                    feedTypeLogoImageView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.chat));
                    //set the user name
                    String youtuberName = chatMessage.getUserName();
		    // A null or empty user name is shown as "Nicht registrierter Nutzer".
		    if (youtuberName == null || (youtuberName!=null && youtuberName.equals(""))){
                        youtuberName = "Nicht registrierter Nutzer";
                    }
                    youtuberNameTextView.setText(youtuberName);
                    // A non-empty support type shows a star background on the logo view; otherwise
                    // the view is hidden.
                    if(chatMessage.getSupportType()!=null && !chatMessage.getSupportType().equals("")) {
                        feedYoutuberLogoImageView.setVisibility(View.VISIBLE); // star for supporter
                        feedYoutuberLogoImageView.setBackgroundResource(R.drawable.star);
                    }else{
                        feedYoutuberLogoImageView.setVisibility(View.GONE);
                    }

                    break;
                }

            }

            //set the youtuber channel logo

            if(feedData.getType() == null ||  !feedData.getType().equals("CHAT")) {
                // Non-chat cards show the feed owner's display name, while chat cards keep the
                // sender name set in the chat branch.
                youtuberNameTextView.setText("" + youtuberDisplayName);
                feedYoutuberLogoImageView.setVisibility(View.VISIBLE); // a recycled chat holder may have hidden it
            }

            imageLoader = ImageLoader.getInstance();
            imageLoader.init(ImageLoaderConfiguration.createDefault(activity));
            // Runs for every standard card, chat included: the channel icon for the display name
            // comes from GetChannelInfoHelper and becomes the image of the same view whose
            // background may hold the supporter star.
            imageLoader.displayImage(GetChannelInfoHelper.getChannelInfoForYoutuber(youtuberDisplayName,activity,true,false,false,false).getChannelIcon(), feedYoutuberLogoImageView, options, animateFirstListener);
        }else if(feedData.getType().equals("TITLE_IMAGE_TITLE")) {
            Log.v("title image", "set title image");
            TitleImageViewHolder titleImageViewHolder = (TitleImageViewHolder) holder;
            // A resource id takes priority; the link is loaded through the image loader only when
            // the id is null.
            Integer titleImageId = feedData.getTitleImage().getTitleImageId();
            ImageView titleImageView = titleImageViewHolder.getTitleImage();
            if (titleImageId != null) {
                // local drawable resource
                titleImageView.setImageDrawable(activity.getResources().getDrawable(titleImageId));
            } else {
                // load from link
                imageLoader = ImageLoader.getInstance();
                imageLoader.init(ImageLoaderConfiguration.createDefault(activity));
                imageLoader.displayImage(feedData.getTitleImage().getTitleImageLink(), titleImageView, options, animateFirstListener);
            }
        }else if(feedData.getType().equals("SURVEY")) {
            Log.v("SURVEY!","bind view for survey");
            final Survey survey = feedData.getSurvey();
            final String question = survey.getQuestion();
            // The "" + conversion turns a null timestamp into the text "null" instead of throwing;
            // with the question it forms the survey name under which SurveyService records the
            // vote.
            String timeStampOfSurvey = ""+survey.getTimestamp();
            final SurveyViewHolder surveyViewHolder = ((SurveyViewHolder) holder);
            //Find text-views
            TextView questionTextView = surveyViewHolder.getQuestion();
            LinearLayout votingLayout = surveyViewHolder.getVotingLayout();

            //  DETAILS //////////////////////////////////////////////////////////////////////////////
            final String surveyName = SurveyService.generateSurveyName(question,timeStampOfSurvey);
            // Read once per bind, it selects between tappable answer rows and the result view.
            boolean isVoted = SurveyService.isSurveyVoted(activity,surveyName);
            // Counts come from the survey's in-memory map; a tap updates this same map, so the
            // results shown later include the local vote.
            Map<String,Integer> mapOfAnswersAndVotes = feedData.getSurvey().getMapOfAnsersToVotes();
            if(!isVoted) {
                votingLayout.removeAllViews();
                // The answer order follows the map's iteration order. The first tap records the
                // vote and increments the in-memory count; later taps on the same survey do not,
                // and the results show on the next bind.
                for (Map.Entry<String, Integer> mapEntry : mapOfAnswersAndVotes.entrySet()) {
                    // Inflated with a null parent, so the layout params of the row's root element
                    // are dropped and the row takes the container's defaults when added.
                    RelativeLayout answerLine = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.surveyanswerline, null);
                    TextView answerTextView = (TextView) answerLine.findViewById(R.id.surveyanswer);
                    final String answerString =  mapEntry.getKey();
                    answerTextView.setText(answerString);

                    votingLayout.addView(answerLine);

                    answerLine.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // All answer rows of one survey share this survey name, so once any of
                            // them records a vote, taps on the others return here.
                            if (SurveyService.isSurveyVoted(activity, surveyName)) {
                                return;
                            }
                            SurveyService.vote(activity,surveyName,answerString);
                            // The current count passes through its string form into IntegerHelper
                            // with 0 as the fallback, then gets one added. Example: a stored 3
                            // becomes 4.
                            int amountOfVotes = IntegerHelper.getInteger("" +survey.getMapOfAnsersToVotes().get(answerString),0);

                            survey.getMapOfAnsersToVotes().put(answerString,amountOfVotes+1);
                        }
                    });
                }
            }else{ // answer already voted, show evaluation
                votingLayout.removeAllViews();
                // The total over all answers becomes each bar's maximum and each answer's own
                // count its progress. Example: {A: 3, B: 1} gives a total of 4, with A's bar at
                // 3/4 and B's at 1/4.
                int sumOfVotes = 0;
                for(Map.Entry<String,Integer> entry : mapOfAnswersAndVotes.entrySet()) {
                    sumOfVotes+=entry.getValue();
                }
                for(Map.Entry<String,Integer> entry : mapOfAnswersAndVotes.entrySet()) {
                    RelativeLayout answerLine = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.surveyanswerevaluationline, null);
                    ProgressBar progressBar = (ProgressBar)answerLine.findViewById(R.id.progress);
                    progressBar.setMax(sumOfVotes);
                    progressBar.setProgress(entry.getValue());

                    TextView answerTextView = (TextView) answerLine.findViewById(R.id.surveyanswer);
                    final String answerString =  entry.getKey();
                    answerTextView.setText(answerString);

                    votingLayout.addView(answerLine);

                }
            }

            // The question text is set on each bind, in either voting state.
            questionTextView.setText(question);

        }
    }

    /**
     * Slides a view in from the left only when its position is beyond every position animated
     * before; scrolling back to lower positions does not animate them again.
     */
    private void setAnimation(View viewToAnimate, int position)
    {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition)
        {
            Animation animation = AnimationUtils.loadAnimation(activity, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            // Recording the position keeps the animation one-way, since lastPosition only grows.
            lastPosition = position;
        }
    }
    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * Particular for this feed adapter : returns view type number (=depending on feed type)
     */
    @Override
    public int getItemViewType(int position) {

        // The number returned here is the viewType that onCreateViewHolder switches on, so each
        // type number needs a matching case there.
        int viewType = mDataset.get(position).getTypeNumber();
        return viewType;
    }
    /**
     * Returns the backing list itself; changes made through it skip the adapter's notify calls.
     */
    public ArrayList<FeedData> getmDataset(){
        return mDataset;
    }
    /**
     * Fades in each image URI only on its first completed load; later loads of the same URI, such
     * as after a rebind, appear without animation.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Static, so the record of faded URIs is shared by every adapter instance and grows for
         * the life of the class; the synchronized wrapper guards each single add or contains call.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A null bitmap is skipped and its URI is not recorded, so a later successful load of
            // it still fades in.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    // A 500 ms fade, run only on the first display of this URI.
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

}
