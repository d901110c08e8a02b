/*
 * Caches the child views of one feed row so a RecyclerView adapter can fill them in when the row
 * is bound, without searching the view tree each time. The constructor does every lookup once
 * against the inflated item view. The getters and setters then only read or replace those cached
 * references. A setter changes which view the holder reports but does not add, remove or move
 * anything inside itemView.
 */
package app.support.unge.ViewPagerStuff;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.concrafter.support.R;

/**
 * RecyclerView reuses one instance of this holder for many rows, so whatever binding code sets on
 * these views stays until it is overwritten for the next row.
 */
public class NewStandardFeedViewHolder extends RecyclerView.ViewHolder {
    /**
     * Fields without the public modifier can be reached from outside this package only through
     * their getters, while the public ones can also be read or reassigned directly.
     */
    LinearLayout thumbnailLayout;
    public TextView youtuberNameTextView;
    public TextView videoNameTextView;
    public ImageView thumbnailImageView;
    public TextView descriptionTextView;
    ImageView notWatchedImageView;
    public LinearLayout socialMediaLinkLinearLayout;
    public ImageView channelLogoImageView;
    LinearLayout channelLogoBackground;
    ImageView feedTypeLogo;
    TextView feedTypeLogoAdditionalText;
    ImageView feedYoutuberLogo;
    LinearLayout imageListLinearLayout;
    FrameLayout youTubePlayerView;
    TextView timeDifferenceTextView;
    TextView newBrandTextView;
    LinearLayout youtubePlayerLinearLayout;

    /**
     * Expects itemView to be inflated from a layout holding every id used below. A missing id
     * leaves its field null, because findViewById returns null, and a view of another type than
     * its cast makes the constructor throw ClassCastException.
     */
    public NewStandardFeedViewHolder(View itemView) {
        // Java requires this call before the lookups, and the superclass keeps itemView for
        // RecyclerView's own use.
        super(itemView);
        this.thumbnailLayout = (LinearLayout) itemView.findViewById(R.id.thumbnailLayout);
        this.youtuberNameTextView = (TextView) itemView.findViewById(R.id.youtuberName);
        this.videoNameTextView = (TextView) itemView.findViewById(R.id.videoName);
        this.thumbnailImageView = (ImageView) itemView.findViewById(R.id.thumbnail);
        this.descriptionTextView = (TextView) itemView.findViewById(R.id.description);
        this.notWatchedImageView = (ImageView) itemView.findViewById(R.id.notwachted);
        this.socialMediaLinkLinearLayout = (LinearLayout) itemView.findViewById(R.id.socialmedialink);
        this.channelLogoImageView = (ImageView) itemView.findViewById(R.id.channelLogo);
        this.channelLogoBackground = (LinearLayout) itemView.findViewById(R.id.channelLogoBackground);
        this.feedTypeLogo = (ImageView) itemView.findViewById(R.id.feedTypeLogo);
        this.feedTypeLogoAdditionalText = (TextView) itemView.findViewById(R.id.feedTypeLogoAdditionalText);
        this.feedYoutuberLogo = (ImageView) itemView.findViewById(R.id.feedYoutuberLogo);
        this.imageListLinearLayout = (LinearLayout) itemView.findViewById(R.id.imagesLinearLayout);
        // The youtube_player view only has to be a FrameLayout or a subclass of it to pass this
        // cast.
        this.youTubePlayerView = (FrameLayout) itemView.findViewById(R.id.youtube_player);
        this.timeDifferenceTextView = (TextView) itemView.findViewById(R.id.timeDifferenceTextView);
        this.newBrandTextView = (TextView) itemView.findViewById(R.id.newBrand);
        this.youtubePlayerLinearLayout = (LinearLayout) itemView.findViewById(R.id.youtubePlayerLinearLayout);
    }

    public LinearLayout getThumbnailLayout() {
        return thumbnailLayout;
    }

    /**
     * Reassigning after construction only swaps the cached reference; the old view stays in
     * itemView, and later writes through the getter go to the new one, which may not be on screen.
     */
    public void setThumbnailLayout(LinearLayout thumbnailLayout) {
        this.thumbnailLayout = thumbnailLayout;
    }

    public ImageView getFeedYoutuberLogo() {
        return feedYoutuberLogo;
    }

    public void setFeedYoutuberLogo(ImageView feedYoutuberLogo) {
        this.feedYoutuberLogo = feedYoutuberLogo;
    }

    public TextView getYoutuberNameTextView() {
        return youtuberNameTextView;
    }

    public void setYoutuberNameTextView(TextView youtuberName) {
        this.youtuberNameTextView = youtuberName;
    }

    public TextView getVideoNameTextView() {
        return videoNameTextView;
    }

    public void setVideoNameTextView(TextView videoName) {
        this.videoNameTextView = videoName;
    }

    public ImageView getThumbnailImageView() {
        return thumbnailImageView;
    }

    public void setThumbnailImageView(ImageView thumbnail) {
        this.thumbnailImageView = thumbnail;
    }

    public TextView getDescriptionTextView() {
        return descriptionTextView;
    }

    public void setDescriptionTextView(TextView description) {
        this.descriptionTextView = description;
    }

    public ImageView getNotWatchedImageView() {
        return notWatchedImageView;
    }

    public void setNotWatchedImageView(ImageView notWatchedImage) {
        this.notWatchedImageView = notWatchedImage;
    }

    public LinearLayout getSocialMediaLinkLinearLayout() {
        return socialMediaLinkLinearLayout;
    }

    public void setSocialMediaLinkLinearLayout(LinearLayout socialMediaLinkLayout) {
        this.socialMediaLinkLinearLayout = socialMediaLinkLayout;
    }

    public ImageView getChannelLogoImageView() {
        return channelLogoImageView;
    }

    public void setChannelLogoImageView(ImageView channelLogo) {
        this.channelLogoImageView = channelLogo;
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

    /**
     * Returns whatever the constructor found under youtube_player, or null if that layout had no
     * such id and no setter call replaced it since.
     */
    public FrameLayout getYouTubePlayerView() {
        return youTubePlayerView;
    }

    public void setYouTubePlayerView(FrameLayout youTubePlayerView) {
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

    /**
     * This field has no setter, and since it is package-private, code outside this package can
     * only read it through this getter.
     */
    public LinearLayout getYoutubePlayerLinearLayout() {
        return youtubePlayerLinearLayout;
    }

    /**
     * Holds the same reference the constructor looked up under feedTypeLogoAdditionalText unless
     * the setter below replaced it.
     */
    public TextView getFeedTypeLogoAdditionalText() {
        return feedTypeLogoAdditionalText;
    }

    public void setFeedTypeLogoAdditionalText(TextView feedTypeLogoAdditionalText) {
        this.feedTypeLogoAdditionalText = feedTypeLogoAdditionalText;
    }
}
