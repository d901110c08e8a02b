package app.support.unge.ViewPagerStuff;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Finds adapter positions of the visible rows of a RecyclerView, whatever its layout manager.
 */
public class RecyclerViewPositionHelper {

    final RecyclerView recyclerView;

    public RecyclerViewPositionHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * The adapter position of the first row that is at least partly shown, or NO_POSITION.
     */
    public int findFirstVisibleItemPosition() {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            // Child bounds are relative to the RecyclerView. With height 1000, a row at top -50
            // and bottom 20 counts as visible; one at bottom 0 does not.
            if (child.getBottom() > 0 && child.getTop() < recyclerView.getHeight()) {
                return recyclerView.getChildAdapterPosition(child);
            }
        }
        return RecyclerView.NO_POSITION;
    }
}
