// Stands in for androidx.appcompat.widget.ActionMenuView (not served here): t0 is its item-click
// listener and o0 its menu-builder callback, under the names the code reads.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;
import unnamed.MenuCallback;

public class ActionMenuView extends LinearLayout {
    public Object t0;
    public MenuCallback o0;

    /**
     * No menu setup here, unlike the library constructor.
     */
    public ActionMenuView(Context context) {
        super(context);
    }
}
