/*
 * Shows a list of ChannelInfo entries as cards in a RecyclerView, each with a banner, a circular
 * channel icon, the youtuber name and a follow/unfollow button. The list passed to the constructor
 * is the live dataset. The add and remove methods edit it and then send the matching notify call,
 * and getmDataset hands out that same list. Images are loaded through the shared ImageLoader
 * singleton with two option sets. A static URI list makes each image fade in only the first time
 * it is shown. A button click updates the stored subscriptions and then sets text on static
 * TextViews of SubscribeFragment and FeedFragment.
 */
package app.support.unge.subscriber;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import app.concrafter.support.R;
import app.support.unge.GeneralConfig.MainConfigParameters;
import app.support.unge.UserChoosedSettings.UserSettings;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import app.support.unge.ViewPagerStuff.FeedFragment;
import app.support.unge.Youtube.ChannelInfo;
import app.support.unge.YoutuberData.DisplayedYoutuberNames;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import helper.ListHelper;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class TestRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

	/**
	 * The constructor stores the caller's list, not a copy. Changes made to it from outside need
	 * their own notify call, or the RecyclerView falls out of step.
	 */
	List<ChannelInfo> contents;
	Activity activity;
	
    /**
     * Each adapter has its own listener instance, but the record of already shown URIs is static
     * and shared by all of them.
     */
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    protected ImageLoader imageLoader;

    private DisplayImageOptions options;
    private DisplayImageOptions optionsRound;
    /**
     * Static, so it is read from config at most once per process once it is non-null, and every
     * adapter instance shares it.
     */
    public static String developerName;
	
	public TestRecyclerViewAdapter(List<ChannelInfo> contents, Activity activity)
	{		
		this.contents = contents;
		this.activity = activity;

		// Banner images use the same drawable while loading, for an empty URI and on failure. They
		// are cached in memory and on disk, and EXIF orientation is applied.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.emptyhorizontalline)
				.showImageForEmptyUri(R.drawable.emptyhorizontalline)
				.showImageOnFail(R.drawable.emptyhorizontalline)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.build();	
		

		// Icon images are drawn as circles with a white border of width 5 and have their own
		// placeholders for loading, empty URI and error.
		optionsRound = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_stub)
				.showImageForEmptyUri(R.drawable.ic_empty)
				.showImageOnFail(R.drawable.ic_error)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
                .displayer(new CircleBitmapDisplayer(Color.WHITE, 5))
				.build();	

	}
	
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Synchronized because load callbacks may touch it from different places. Nothing here
         * removes entries, so each distinct URI fades in once per process and later displays
         * appear without animation.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    // Runs a 500 ms fade-in on the first display only. Null bitmaps are skipped
                    // entirely and are not recorded.
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }
	
    
    /**
     * With the flag true, the item is added only if contents.contains reports no equal
     * ChannelInfo, so duplicate detection depends on ChannelInfo.equals. With the flag false, it
     * is always added and the warning below is logged.
     */
    public void addDataInRightTimeOrder(ChannelInfo channelInfo, boolean ifNotExists_addOnly)
    {
    	
    	if (!ifNotExists_addOnly)
    	{
    		Log.v("MyAdapter", "ATTENTION: we are not checking if feed item already exists in dataset before adding");
    	}
    	
    	if (!ifNotExists_addOnly  || !contents.contains(channelInfo))
    	{
    		int index = 0;
    		// Every insert goes to position 0, so an item added later appears above the ones added
    		// before it.
    		contents.add(index, channelInfo);
    
		
    		notifyItemInserted(index);
    		
    	}
    	else {Log.v("MyAdapter", "skipped adding feed with channel info for youtuber " + channelInfo.getYoutuberName() + " cause it seems to exists already in dataset");}
		
    }

    /**
     * If channelInfo is absent, indexOf gives -1 and remove throws; the catch swallows it and
     * nothing is notified.
     */
    public void removeData(ChannelInfo channelInfo)
    {
		try {
			int position  = contents.indexOf(channelInfo);
			
			contents.remove(position);
			notifyItemRemoved(position);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * The position must be a valid index. An out-of-range value throws from remove here, because
     * this method has no catch like removeData.
     */
    public void removeItem(int position) {

        contents.remove(position);

        notifyItemRemoved(position);

    }

    public void removeAll()
    {
    	contents.clear();
    	// Every position is gone, so a full refresh is sent instead of per-item removal events.
    	notifyDataSetChanged();
    }
	
	/**
	 * Returns the live list itself, so edits through it send no notifications.
	 */
	public List<ChannelInfo> getmDataset()
    {
		return contents;
    }
		
	@Override
	public int getItemCount() {
		return this.contents.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
		View itemView = LayoutInflater.
				from(parent.getContext()).
				inflate(R.layout.list_item_card_big, parent, false);
				
		// There is only one view type: every row inflates list_item_card_big into a
		// StandardFeedViewHolderSubscriber, and the cast in onBindViewHolder relies on that.
		RecyclerView.ViewHolder viewHolder = new StandardFeedViewHolderSubscriber(itemView);
		return viewHolder;
	}
	
	/**
	 * Loads the developer name lazily into the static field. If the setting yields null, the
	 * lookup is tried again on the next bind.
	 */
	private String initDeveloperNameIfNeeded(Activity activity)
	{
		if (developerName == null)
		{
			developerName = MainConfigParameters.getSettingForString(
					MainConfigParameters.DEVELOPER_YOUTUBER_NAME_PARAMETER_NAME, activity);	
		}
		return developerName;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		
		final ChannelInfo channelInfo = contents.get(position);
		StandardFeedViewHolderSubscriber mHolder = (StandardFeedViewHolderSubscriber) holder;

        final String youtuberName = channelInfo.getYoutuberName();

		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(activity));
		imageLoader.displayImage(channelInfo.getChannelBanner(), mHolder.getChannelBannerImageView(), options, animateFirstListener);
	
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(activity));		
		imageLoader.displayImage(channelInfo.getChannelIcon(), mHolder.getChannelLogoImageView(), optionsRound, animateFirstListener);
		
		initDeveloperNameIfNeeded(activity);
		// Only an exact, case-sensitive match with the configured developer name gets the "
		// (Entwickler)" suffix.
		if (youtuberName != null && developerName != null && youtuberName.equals(developerName))
		{
			mHolder.getYoutuberNameTextView().setText(youtuberName + " (Entwickler)");
		}
		else {
			// Appending "" turns a null name into the text "null" instead of failing.
			mHolder.getYoutuberNameTextView().setText(youtuberName + "");
		}
		
		// Subscription state is read again from storage on every bind, so a recycled row always
		// shows the current state, not the state of the item it last held.
		boolean isSubscribed = DisplayedYoutuberNames.getListOfSubscribedDisplayedYoutuberNames(activity).contains(youtuberName);
		
		if (isSubscribed)
		{
			mHolder.getSubscribeButton().setText("Entfolgen");
			mHolder.getSubscribeButton().setTextColor(activity.getResources().getColor(R.color.primary_text));
			mHolder.getSubscribeButton().setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.listentry));
		}
		else
		{
			mHolder.getSubscribeButton().setText("Folgen");
			mHolder.getSubscribeButton().setTextColor(activity.getResources().getColor(R.color.secondary_text));
			String color = UserSettings.getDefaultColor(activity.getApplicationContext());
			// When the user has no chosen color, the fallback is UserSettings.getDefaultColor. The
			// stored value must be a string that Color.parseColor accepts, such as #RRGGBB.
			mHolder.getSubscribeButton().setBackgroundColor(Color.parseColor(UserSettings.getSetting(activity, color, UserSettings.CHOOSED_COLOR_SETTING_KEY)));					

		}		

		mHolder.getSubscribeButton().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// The listener is attached only to the subscribe button, so the view is always
				// that Button.
				Button button = (Button) v;
				
				// The state is checked again at click time instead of reusing the bind-time value,
				// so repeated clicks keep toggling correctly without a rebind.
				boolean isSubscribed = DisplayedYoutuberNames.getListOfSubscribedDisplayedYoutuberNames(activity).contains(youtuberName);
				
				if (isSubscribed)
				{
					DisplayedYoutuberNames.unsubscribeFromYoutuber(youtuberName, activity);
					
					// The position found here is only logged below. The click leaves the contents
					// list itself unchanged.
					Integer positionInListToRemove = ListHelper.getPositionInChannelInfoList(contents, youtuberName, null);
					
					button.setText("Folgen");
					
					// Builds the fallback from the primary color resource as #AARRGGBB. For
					// example, 0xFF3F51B5 gives "ff3f51b5" and then "#ff3f51b5". Unlike the bind
					// code, which uses getDefaultColor, this path falls back to the primary color.
					String color = "#"+Integer.toHexString(activity.getResources().getColor(R.color.primary));
					
					button.setBackgroundColor(Color.parseColor(UserSettings.getSetting(activity, color , UserSettings.CHOOSED_COLOR_SETTING_KEY)));					
					
					Log.v("REMOVE ITEM", "item position for removing " + positionInListToRemove);
					
					if (positionInListToRemove != null)
					{
						Log.v("REMOVE ITEM", "removed item at position " + positionInListToRemove);
					}

					// Writes the bind-time position captured by this listener into
					// SubscribeFragment's static TextView. The same write happens on the subscribe
					// path.
					SubscribeFragment.updateListTextView.setText("" + position);
				}
				else {	
					DisplayedYoutuberNames.subscribeToYoutuber(youtuberName, activity);	
					button.setText("Entfolgen");
					button.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.listentry));

					SubscribeFragment.updateListTextView.setText("" + position);

				}
					// Setting the view to its own current text changes nothing visible, but it
					// still fires any TextWatcher registered on that view. This runs for both
					// subscribe and unsubscribe.
					FeedFragment.updateFeedWithoutReloadingListenerTextView.setText(FeedFragment.updateFeedWithoutReloadingListenerTextView.getText().toString());

			}
        		
        		
        	}
        	
        );
	}
}
