/*
 * Title header for a theme: sets the title and tag texts, a title image and, when present, a
 * description with its label. setTitleImageName chooses the image source by name. Names beginning
 * with "user", except the user default image, are loaded as a bitmap from the user image folder.
 * All other names are looked up as drawable resources.
 */
package app.support.unge.Voting.content;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.concrafter.support.R;
import app.support.unge.Voting.MySettings;

import helper.ImageHelper;

public class TitleImageView extends LinearLayout {
	private Context context;

    private TextView mTitleTextView;
    private TextView mTitleTagView;
    private TextView mTitleShortInfoView;
    private TextView mTitleDescriptionView;
    private ImageView mTitleImageView;

    public TitleImageView(Context context) {
        this(context, null);
        this.context = context;
    }

    public TitleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public TitleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.title_image, this, true);
        setupChildren();
        this.context = context; 
        
    }

    private void setupChildren() {
    	mTitleTextView = (TextView) findViewById(R.id.titleTextView);
        mTitleTagView = (TextView) findViewById(R.id.titleTagView);
        mTitleDescriptionView = (TextView) findViewById(R.id.mTitleDescriptionView);
    	mTitleImageView = (ImageView) findViewById(R.id.titleImageView);
        mTitleShortInfoView = (TextView) findViewById(R.id.kurzInfo);
    }

    public void setTitleImageName(String titleText, String titleTag, String titleDescription, String titleImageName){
    	mTitleTextView.setText(titleText);
        mTitleTagView.setText(titleTag);
        try {
            // A user image is set as the image content, while a drawable is set as the background,
            // so the two cases draw differently in the same view.
            if (titleImageName.startsWith("user") && !titleImageName.equals(MySettings.userThemeDefaultImage)){
                Bitmap myBitMap = ImageHelper.getBitmapForAbsolutePath(MySettings.getUserThemeTitleImageLocationWithRoot() + titleImageName);
                mTitleImageView.setImageBitmap(myBitMap);
            } else {
                mTitleImageView.setBackgroundResource(getResources().getIdentifier(titleImageName,"drawable",context.getPackageName()));
            }
            // An empty description or "-" leaves both the description and its label as they are in
            // the layout.
            if (titleDescription.equals("") || titleDescription.equals("-")) {
            } else {
                mTitleDescriptionView.setText(titleDescription);
                mTitleShortInfoView.setText("Beschreibung: ");
            }
        } catch (OutOfMemoryError o){
            o.printStackTrace();
        }
    }

}
