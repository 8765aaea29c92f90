package unnamed;

import android.view.ViewGroup;

/** CoordinatorLayout.LayoutParams: a child's layout params with its behavior (null when none). */
public class CoordinatorParams extends ViewGroup.MarginLayoutParams {
    public Object behavior;

    public CoordinatorParams(int width, int height) {
        super(width, height);
    }
}
