/*
 * Holds shared state and has no logic of its own: showingMenus starts empty, is public and
 * mutable, and keeps whatever order its users add menus in.
 */
package unnamed;

import android.os.Handler;
import java.util.ArrayList;
import java.util.List;

/** CascadingMenuPopup: the handler that runs submenu hovers and the menus showing, outermost first. */
public final class CascadingMenu {
    public final Handler subMenuHoverHandler;
    public final List<MenuInfo> showingMenus = new ArrayList<>();

    public CascadingMenu(Handler subMenuHoverHandler) {
        this.subMenuHoverHandler = subMenuHoverHandler;
    }
}
