/*
 * Holds one list row's banner, logo, name text and subscribe button. Each is looked up by id once,
 * when the row view is created, so binding code does not search the view tree again.
 */
package app.support.unge.subscriber;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.concrafter.support.R;

public class StandardFeedViewHolderSubscriber extends RecyclerView.ViewHolder {

    public ImageView channelBannerImageView;
    public ImageView channelLogoImageView;
    public TextView youtuberNameTextView;
    public Button subscribeButton;



    /**
     * Each lookup is cast to the field's declared type. If an id points to another widget type,
     * the cast throws a ClassCastException here; if an id is missing, the field is left null.
     */
    public StandardFeedViewHolderSubscriber(View itemView) {
        super(itemView);

        channelBannerImageView = (ImageView) itemView.findViewById(R.id.channelBanner);
        channelLogoImageView = (ImageView) itemView.findViewById(R.id.channelLogo);
        youtuberNameTextView = (TextView) itemView.findViewById(R.id.youtuberNameTextView);
        subscribeButton = (Button) itemView.findViewById(R.id.subscribeButton);


    }

    public TextView getYoutuberNameTextView() {
        return youtuberNameTextView;
    }

    /**
     * The setters only replace the stored reference and leave the row's actual view hierarchy
     * unchanged.
     */
    public void setYoutuberNameTextView(TextView youtuberNameTextView) {
        this.youtuberNameTextView = youtuberNameTextView;
    }

    public ImageView getChannelBannerImageView() {
        return channelBannerImageView;
    }

    public void setChannelBannerImageView(ImageView channelBannerImageView) {
        this.channelBannerImageView = channelBannerImageView;
    }

    public ImageView getChannelLogoImageView() {
        return channelLogoImageView;
    }

    public void setChannelLogoImageView(ImageView channelLogoImageView) {
        this.channelLogoImageView = channelLogoImageView;
    }

    public Button getSubscribeButton() {
        return subscribeButton;
    }

    public void setSubscribeButton(Button subscribeButton) {
        this.subscribeButton = subscribeButton;
    }
}
