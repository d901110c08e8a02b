/*
 * Renders marked-up text as a vertical stack of views inside the inflated content box. setContent
 * splits the text at the newline tag and sorts each line into a case in a fixed order.
 * Image-tagged lines are skipped, bold-tagged lines become bold text, lines starting with a dash
 * become bullet entries, lines with a short numeric prefix become numbered entries, and all other
 * lines become plain text. Views are only appended, so each call adds to what earlier calls added.
 */
package app.support.unge.Voting.content;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.concrafter.support.R;
import app.support.unge.Voting.MySettings;

import java.util.Arrays;
import java.util.List;

public class SubThemeContentView extends RelativeLayout {
	private Context context;

    private LinearLayout mContentBox;

    public SubThemeContentView(Context context) {
        this(context, null);
        this.context = context;
    }

    public SubThemeContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    /**
     * The layout is inflated and attached to this view before setupChildren, since findViewById
     * only finds the content box once it is a child.
     */
    public SubThemeContentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.content_layout, this, true);
        setupChildren();
        this.context = context; 
        
    }

    private void setupChildren() {
    	mContentBox = (LinearLayout) findViewById(R.id.mycontentbox);
    }
   
    public void setContent(String content){
        // Only the first character of the tag is escaped for the regex split. The limit of -1
        // keeps trailing empty pieces, so text ending in the tag yields a final empty line that
        // still gets a plain TextView. Content must not be null.
        List<String> lines = Arrays.asList(content.split("\\" + MySettings.newLineTag, -1));
        
		for (String line:lines){
            System.out.println("line: "+line);
            String myFristLettersSubString = null;
            // substring throws for lines shorter than three characters, which leaves the prefix
            // null so the numbered-list branch is not taken.
            try{
                myFristLettersSubString = line.substring(0,3);
            } catch (Exception e){
                // lines shorter than three characters have no numbered prefix
            }
            // The image case is tested first, so a line carrying both image and bold tags is
            // dropped.
            if (   line.startsWith(MySettings.imageStartTag) & line.endsWith(MySettings.imageEndTag) ){
                // image lines are not rendered
            }
            else if (line.startsWith(MySettings.boldStartTag) & line.endsWith(MySettings.boldEndTag) ){
                TextView text = new TextView(getContext());
                // replace removes every occurrence of the tag, not only those at the ends.
                line = line.replace(MySettings.boldStartTag, "");
                line = line.replace(MySettings.boldEndTag, "");
                text.setLayoutParams(new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.MATCH_PARENT));
                text.setTypeface(null, Typeface.BOLD);
                text.setGravity(Gravity.FILL);
                text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                text.setTextColor(getResources().getColor(R.color.primary_text));
                text.setText(line);
                mContentBox.addView(text);

            }
            else if (line.startsWith("-")){
                // Strips either "- " or "-" so the text does not repeat the "- " prefix shown in
                // its own view.
                if (line.startsWith("- ")){
                    line = line.replaceFirst("- ", "");
                } else {
                    line = line.replaceFirst("-", "");
                }
                LinearLayout listingeEntry = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.mysimplelistingentry, null);
                ((TextView) listingeEntry.findViewById(R.id.mylistingElementPrefix)).setText("- ");
                TextView text = (TextView) listingeEntry.findViewById(R.id.mylistingElementText);
                text.setText(line);
                // add entry
                mContentBox.addView(listingeEntry);
            }
            else if (myFristLettersSubString != null && myFristLettersSubString.matches("[0-9]+\\..*")){
                // For "12.Go" the three-character prefix is "12." and the part before the dot is
                // "12", so the line becomes "Go" with prefix text "12. ".
                String partBeforeDot = Arrays.asList(myFristLettersSubString.split("\\.", -1)).get(0);
                if (line.startsWith(partBeforeDot + ". ")){
                    line = line.replaceFirst(partBeforeDot + ". ", "");
                } else {
                    line = line.replaceFirst(partBeforeDot + ".", "");
                }

                LinearLayout listingeEntry = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.mysimplelistingentry, null);
                TextView prefix = (TextView) listingeEntry.findViewById(R.id.mylistingElementPrefix);
                prefix.setText(partBeforeDot + ". ");
                TextView text = (TextView) listingeEntry.findViewById(R.id.mylistingElementText);
                text.setText(line);
                // add entry
                mContentBox.addView(listingeEntry);

            }
            else {
                //textview for this line
                TextView text = new TextView(getContext());
                text.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.MATCH_PARENT));
                text.setGravity(Gravity.FILL);
                text.setText(line);
                text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                text.setTextColor(getResources().getColor(R.color.primary_text));
                // A minimum height keeps empty lines visible as small gaps.
                text.setMinHeight(10);
                System.out.println("adding line '" + line + "'");
                mContentBox.addView(text);
            }

		}
    }
    /**
     * Returns the content box itself, so callers can add further views below the rendered lines.
     */
    public LinearLayout getImageBox(){
    	return mContentBox;
    }
}
