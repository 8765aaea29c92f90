/*
 * Static lookup that searches only a root's children and their subtrees for a view id, and returns
 * null when nothing matches.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** View binding's lookup: the view with this id among the root's children, or null. */
public final class ViewBinder {
    private ViewBinder() {
    }

    public static View findRequiredView(View root, int id) {
        if (!(root instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            // Children are tried in index order and the first hit wins. The root's own id is never
            // tested, and a root that is not a ViewGroup gives null.
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) return found;
        }
        return null;
    }
}
