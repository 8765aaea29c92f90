/*
 * Told when a menu item is selected and when the menu changes mode.
 */
package unnamed;

import android.view.MenuItem;

/** MenuBuilder.Callback. */
public interface MenuCallback {
    boolean onMenuItemSelected(MenuModel menu, MenuItem item);

    void onMenuModeChange(MenuModel menu);
}
