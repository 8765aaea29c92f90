// Stands in for androidx.coordinatorlayout.widget.CoordinatorLayout (not served here): the fields the
// code reads, under the names it gives them, h0_2 (last insets) and i0 (draw the status-bar background),
// and the Behavior that a child's layout params carry.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import unnamed.CoordinatorParams;
import unnamed.InsetsCompat;

public class CoordinatorLayout extends ViewGroup {
    public InsetsCompat h0_2;
    public boolean i0;

    public CoordinatorLayout(Context context) {
        super(context);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new CoordinatorParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Every child fills the whole layout. Unlike the library, no behavior, gravity, anchor or
        // margin is consulted.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, r - l, b - t);
        }
    }

    /** A child's behavior; by default it leaves the insets as they are. */
    public static class Behavior {
        public InsetsCompat onApplyWindowInsets(CoordinatorLayout parent, View child, InsetsCompat insets) {
            return insets;
        }
    }
}
