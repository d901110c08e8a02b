/*
 * Editable form for one sub-theme: a title field, a text field, an image strip and a delete
 * control, all taken from an inflated layout. fillSubThemeEditView copies a SubTheme's topic
 * title, text and drawable images into these views. The title and text fields are exposed so
 * callers can read the edited values back. Tapping the delete control opens a dialog from
 * DeleteSubTheme and hands it this view.
 */
package app.support.unge.Voting.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.concrafter.support.R;
import app.support.unge.Survey.DeleteSubTheme;
import app.support.unge.Voting.ObjectClasses.SubTheme;
import app.support.unge.Voting.ObjectClasses.Topic;

import java.util.List;

public class SubThemeEditView extends RelativeLayout {
    private Context context;

    private EditText subThemeTitle;
    private EditText subThemeText;
    private TextView deleteSubTheme;
    private LinearLayout mImageBox;
    private RelativeLayout categoryBackground;

    /**
     * The root element of that layout must be a SubThemeEditView or the cast fails. attachToRoot
     * is false, so the caller must add the view to parent itself.
     */
    public static SubThemeEditView inflate(final ViewGroup parent) {
        final SubThemeEditView itemView = (SubThemeEditView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_view, parent, false);
        return itemView;

    }

    public SubThemeEditView(Context context) {
        this(context, null);
        this.context = context;
    }

    public SubThemeEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    /**
     * Inflation must come before setupChildren, which looks up the child views and wires the
     * delete listener. The listener reads context only when clicked, by which time the constructor
     * has set it.
     */
    public SubThemeEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.create_catagory_layout, this, true);
        setupChildren();
        this.context = context;

    }

    private void setupChildren() {
        subThemeTitle = (EditText) findViewById(R.id.catagoryTitleEditText);
        subThemeText = (EditText) findViewById(R.id.catagoryTextEditText);
        mImageBox = (LinearLayout) findViewById(R.id.imagebox);
        categoryBackground = (RelativeLayout) findViewById(R.id.categoryBackground);

        deleteSubTheme = (TextView) findViewById(R.id.deleteSubTheme);
        deleteSubTheme.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                DeleteSubTheme.showDeleteSubThemeDialog(context, SubThemeEditView.this);
            }
        });

    }

    /**
     * The image list must not be null here. Images are appended, so filling the same view twice
     * shows each image twice.
     */
    public void fillSubThemeEditView(SubTheme subTheme) {
        Topic topic = subTheme.getTopic();
        subThemeTitle.setText(topic.getText());
        subThemeText.setText(subTheme.getText());
        List<String> listOfImageNames= topic.getListOfImageNames();
        for (String imageName:listOfImageNames){
            // getIdentifier returns 0 for an unknown name, and a background resource of 0 leaves
            // the image with no background.
            int id = context.getResources().getIdentifier(imageName,"drawable",context.getPackageName());
            ImageView image = new ImageView(getContext());
            // The size is 100 by 100 raw pixels, so the image looks smaller on denser screens.
            image.setLayoutParams(new RelativeLayout.LayoutParams(100, 100));
            image.setBackgroundResource(id);
            mImageBox.addView(image);
        }
    }

    /**
     * Types 0, 1 and 2 map to flat_selector and any other number maps to listentry. A null type
     * throws on unboxing.
     */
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
            default: background = context.getResources().getIdentifier("listentry","drawable",context.getPackageName());
                break;
        }
        return background;
    }

    public LinearLayout getImageBox(){
        return mImageBox;
    }

    public EditText getCatagoryTitle(){
        return subThemeTitle;
    }

    public EditText getCatagoryText(){
        return subThemeText;
    }

}
