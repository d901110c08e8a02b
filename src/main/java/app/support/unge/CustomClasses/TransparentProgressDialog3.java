/*
 * Builds a cancelable dialog with the TransparentProgressDialog theme and a horizontally centred
 * window, and places the inflated progress layout inside a vertical LinearLayout. The constructor
 * does all of the setup, so callers only create the dialog and call show.
 */
package app.support.unge.CustomClasses;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;

import app.concrafter.support.R;

public class TransparentProgressDialog3 extends Dialog
{

    public TransparentProgressDialog3(Activity context)
    {
        super(context, R.style.TransparentProgressDialog);
        WindowManager.LayoutParams wlmp = getWindow()
                .getAttributes();

        // Assigning gravity replaces the previous value rather than combining with it, so only
        // horizontal centring is requested.
        wlmp.gravity = Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(wlmp);
        setTitle("");
        setCancelable(true);
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // Inflating with a null parent drops the root's own layout params, so the wrapper's
        // MATCH_PARENT width applies; the cast requires the progress layout's root to be a
        // LinearLayout.
        LinearLayout content = (LinearLayout) this.getLayoutInflater().inflate(R.layout.progress, null);
        ll.addView(content);
        this.addContentView(ll, layoutParams);
    }

    @Override
    public void show()
    {
        super.show();
    }
}
