/*
 * A RelativeLayout subclass that adds no behaviour of its own; its three constructors pass
 * straight to the matching superclass constructors, so it can be created in code or inflated from
 * XML, with or without a default style.
 */
package app.support.unge;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The layout around a feed card's video name.
 */
public class RippleView extends RelativeLayout {

    public RippleView(Context context) {
        super(context);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RippleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
