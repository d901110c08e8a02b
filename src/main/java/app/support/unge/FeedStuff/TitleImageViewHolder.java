/*
 * Keeps references to the front and back title images of one title row, looked up by id once when
 * the holder is built so each bind can reuse them.
 */
package app.support.unge.FeedStuff;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import app.concrafter.support.R;

public class TitleImageViewHolder extends RecyclerView.ViewHolder{

    ImageView titleImage;
    ImageView titleImageBack;


    /**
     * findViewById returns null for an id missing from the row, so either field may be null with
     * another layout.
     */
    public TitleImageViewHolder(View rowView) {
        super(rowView);
        titleImage = (ImageView) rowView.findViewById(R.id.titleImage);
        titleImageBack = (ImageView) rowView.findViewById(R.id.titleImageBack);
    }

    public ImageView getTitleImage() {
        return titleImage;
    }

    public void setTitleImage(ImageView titleImage) {
        this.titleImage = titleImage;
    }

    public ImageView getTitleImageBack() {
        return titleImageBack;
    }

    public void setTitleImageBack(ImageView titleImageBack) {
        this.titleImageBack = titleImageBack;
    }
}
