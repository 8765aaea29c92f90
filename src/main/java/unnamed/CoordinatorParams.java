/*
 * Margin layout params that also carry a behavior; the constructor sets only width and height, so
 * behavior is null until it is assigned.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/** CoordinatorLayout.LayoutParams: a child's layout params with its behavior (null when none). */
public class CoordinatorParams extends ViewGroup.MarginLayoutParams {
    public CoordinatorLayout.Behavior behavior;

    public CoordinatorParams(int width, int height) {
        super(width, height);
    }
}
