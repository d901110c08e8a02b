/*
 * Header row for one sub-theme: shows a topic's title and a row of small drawable icons on a
 * background chosen by a type number. The constructor inflates the layout and looks up the title,
 * image box and background views. setTopic then reads the image names from the Topic and resolves
 * each one as a drawable resource in this app's package.
 */
package app.support.unge.Voting.content;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.concrafter.support.R;
import app.support.unge.Voting.ObjectClasses.Topic;

import java.util.List;

public class SubThemeTopicView extends RelativeLayout {
    private TextView mTitleTextView;
    private Context context;

    private LinearLayout mImageBox;
    private RelativeLayout categoryBackground;

    public SubThemeTopicView(Context context) {
        this(context, null);
        this.context = context;
    }

    public SubThemeTopicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public SubThemeTopicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.topic_layout, this, true);
        setupChildren();
        this.context = context;

    }

    private void setupChildren() {
        mTitleTextView = (TextView) findViewById(R.id.item_titleTextView);
        mImageBox = (LinearLayout) findViewById(R.id.imagebox);
        categoryBackground = (RelativeLayout) findViewById(R.id.categoryBackground);
    }

    public void setTopic(Topic topic, Integer typeNumber) {
        String title = topic.getText();
        // getBackgroundForTypeNumber returns flat_selector for every number, so the type does not
        // change the background. A null type throws on unboxing.
        categoryBackground.setBackgroundResource(getBackgroundForTypeNumber(typeNumber));
        mTitleTextView.setText(title);
        List<String> listOfImageNames= topic.getListOfImageNames();
        // A null image list is allowed and means no icons. Icons are appended, so calling setTopic
        // again on the same view adds them a second time.
        if(listOfImageNames != null) {
            for (String imageName:listOfImageNames){
                // An unknown name gives id 0, which leaves that icon without a background.
                int id = context.getResources().getIdentifier(imageName,"drawable",context.getPackageName());
                ImageView image = new ImageView(getContext());

                // 26 dp is converted to pixels by the screen density and truncated, e.g. 52 px at
                // density 2.0 or 39 px at 1.5.
                int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26, getResources().getDisplayMetrics());
                int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26, getResources().getDisplayMetrics());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(height, width);
                layoutParams.gravity = Gravity.CENTER;

                image.setLayoutParams(layoutParams);
                image.setBackgroundResource(id);
                mImageBox.addView(image);
            }
        }
    }

    private int getBackgroundForTypeNumber(Integer typeNumber){
        int background;
        switch (typeNumber){
            case 0:
                background = context.getResources().getIdentifier("flat_selector","drawable",context.getPackageName());
                break;
            case 1:
                background = context.getResources().getIdentifier("flat_selector","drawable",context.getPackageName());
                break;
            case 2:
                background = context.getResources().getIdentifier("flat_selector","drawable",context.getPackageName());
                break;
            default: background = context.getResources().getIdentifier("flat_selector","drawable",context.getPackageName());
                break;
        }
        return background;
    }

    public LinearLayout getImageBox(){
        return mImageBox;
    }

    public TextView getTitleTextView(){
        return mTitleTextView;
    }

}
