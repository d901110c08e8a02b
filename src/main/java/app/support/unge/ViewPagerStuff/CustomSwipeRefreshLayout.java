/*
 * A SwipeRefreshLayout subclass that only adds a context constructor passing straight to the
 * parent.
 */
package app.support.unge.ViewPagerStuff;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {

    public CustomSwipeRefreshLayout(Context context) {
        super(context);
    }
}
