/*
 * Holds the child views of one standard feed row so a RecyclerView adapter can bind a FeedData
 * item without searching the row again. The constructor looks up every view by id once, when the
 * holder is created. After that, code reads the fields directly (some public, the rest
 * package-private for this package) or through the getters. The setters only swap the stored
 * reference and leave the row's layout untouched.
 */
package app.support.unge.FeedStuff;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.concrafter.support.R;
import app.support.unge.RippleView;

import com.google.android.youtube.player.YouTubePlayerView;

public class StandardFeedViewHolder extends RecyclerView.ViewHolder {

    /**
     * Public, so code outside this package can write to these views without the getters.
     */
    public TextView videoNameTextView,descriptionTextView;
    /**
     * Package-private, so only classes in this package reach these without going through the
     * getters.
     */
    TextView timeDifferenceTextView,newBrandTextView,feedTypeLogoAdditionalText;
    public ImageView thumbnailImageView,channelLogoImageView;
    ImageView feedTypeLogo;
    public RippleView rippleView;
    LinearLayout imageListLinearLayout,channelLogoBackground,youtubePlayerLinearLayout;
    ImageView notWatchedImageView;
    /**
     * Only a reference found in the row; no player is initialised in this class.
     */
    YouTubePlayerView youTubePlayerView;


    /**
     * findViewById searches the row once per field. An id missing from the row layout leaves its
     * field null. Each cast assumes the id names a view of the declared type, otherwise a
     * ClassCastException is thrown when the holder is created.
     */
    public StandardFeedViewHolder(View rowView) {
        super(rowView);
        videoNameTextView= (TextView) rowView.findViewById(R.id.videoName);
        thumbnailImageView= (ImageView) rowView.findViewById(R.id.thumbnail);
        descriptionTextView= (TextView) rowView.findViewById(R.id.description);
        notWatchedImageView=(ImageView) rowView.findViewById(R.id.notwachted);
        rippleView=(RippleView) rowView.findViewById(R.id.videoNameRippleView);
        channelLogoImageView=(ImageView) rowView.findViewById(R.id.channelLogo);
        channelLogoBackground = (LinearLayout) rowView.findViewById(R.id.channelLogoBackground);
        feedTypeLogo = (ImageView) rowView.findViewById(R.id.feedTypeLogo);
        feedTypeLogoAdditionalText = (TextView) rowView.findViewById(R.id.feedTypeLogoAdditionalText);
        // The field and id names differ here: imageListLinearLayout comes from imagesLinearLayout.
        imageListLinearLayout =(LinearLayout) rowView.findViewById(R.id.imagesLinearLayout);
        youTubePlayerView = (YouTubePlayerView) rowView.findViewById(R.id.youtube_player);
        timeDifferenceTextView= (TextView) rowView.findViewById(R.id.timeDifferenceTextView);
        newBrandTextView = (TextView) rowView.findViewById(R.id.newBrand);
        youtubePlayerLinearLayout = (LinearLayout) rowView.findViewById(R.id.youtubePlayerLinearLayout);
    }

    public TextView getVideoNameTextView() {
        return videoNameTextView;
    }

    /**
     * Replacing the reference does not move or detach the old view; later binding writes to
     * whichever view is held.
     */
    public void setVideoNameTextView(TextView videoNameTextView) {
        this.videoNameTextView = videoNameTextView;
    }

    public ImageView getThumbnailImageView() {
        return thumbnailImageView;
    }

    public void setThumbnailImageView(ImageView thumbnailImageView) {
        this.thumbnailImageView = thumbnailImageView;
    }

    public TextView getDescriptionTextView() {
        return descriptionTextView;
    }

    public void setDescriptionTextView(TextView descriptionTextView) {
        this.descriptionTextView = descriptionTextView;
    }

    public ImageView getNotWatchedImageView() {
        return notWatchedImageView;
    }

    public void setNotWatchedImageView(ImageView notWatchedImageView) {
        this.notWatchedImageView = notWatchedImageView;
    }

    public RippleView getRippleView() {
        return rippleView;
    }

    public void setRippleView(RippleView rippleView) {
        this.rippleView = rippleView;
    }

    public ImageView getChannelLogoImageView() {
        return channelLogoImageView;
    }

    public void setChannelLogoImageView(ImageView channelLogoImageView) {
        this.channelLogoImageView = channelLogoImageView;
    }

    public LinearLayout getChannelLogoBackground() {
        return channelLogoBackground;
    }

    public void setChannelLogoBackground(LinearLayout channelLogoBackground) {
        this.channelLogoBackground = channelLogoBackground;
    }

    public ImageView getFeedTypeLogo() {
        return feedTypeLogo;
    }

    public void setFeedTypeLogo(ImageView feedTypeLogo) {
        this.feedTypeLogo = feedTypeLogo;
    }

    public LinearLayout getImageListLinearLayout() {
        return imageListLinearLayout;
    }

    public void setImageListLinearLayout(LinearLayout imageListLinearLayout) {
        this.imageListLinearLayout = imageListLinearLayout;
    }

    public YouTubePlayerView getYouTubePlayerView() {
        return youTubePlayerView;
    }

    public void setYouTubePlayerView(YouTubePlayerView youTubePlayerView) {
        this.youTubePlayerView = youTubePlayerView;
    }

    public TextView getTimeDifferenceTextView() {
        return timeDifferenceTextView;
    }

    public void setTimeDifferenceTextView(TextView timeDifferenceTextView) {
        this.timeDifferenceTextView = timeDifferenceTextView;
    }

    public TextView getNewBrandTextView() {
        return newBrandTextView;
    }

    public void setNewBrandTextView(TextView newBrandTextView) {
        this.newBrandTextView = newBrandTextView;
    }

    public LinearLayout getYoutubePlayerLinearLayout() {
        return youtubePlayerLinearLayout;
    }

    public TextView getFeedTypeLogoAdditionalText() {
        return feedTypeLogoAdditionalText;
    }

    public void setFeedTypeLogoAdditionalText(TextView feedTypeLogoAdditionalText) {
        this.feedTypeLogoAdditionalText = feedTypeLogoAdditionalText;
    }

    /**
     * Like every setter here, this changes only which view the holder writes to, not the row's
     * layout.
     */
    public void setYoutubePlayerLinearLayout(LinearLayout youtubePlayerLinearLayout) {
        this.youtubePlayerLinearLayout = youtubePlayerLinearLayout;
    }
}
