package unnamed;

import android.view.View;
import java.util.WeakHashMap;

/** ViewCompat: its per-view map, made when the class loads. */
public final class ViewCompatHelper {
    public static final WeakHashMap<View, Object> viewMap = new WeakHashMap<>();
}
