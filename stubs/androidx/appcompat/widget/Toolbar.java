// Stands in for androidx.appcompat.widget.Toolbar (not served here): A0 is its menu host
// (MenuHostHelper) with the registered menu providers.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.ViewGroup;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Toolbar extends ViewGroup {
    public final MenuHost A0 = new MenuHost();

    public Toolbar(Context context) {
        super(context);
    }

    /**
     * Empty: children are never positioned, unlike in the library Toolbar.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    public static final class MenuHost {
        public final List<Object> providers = new CopyOnWriteArrayList<>();
    }
}
