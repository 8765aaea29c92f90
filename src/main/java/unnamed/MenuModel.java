/*
 * Tracks whether a menu is open, and opens an item's submenu when that item is performed.
 */
package unnamed;

/** MenuBuilder: a menu that is open or closed; performing an item opens its submenu. */
public class MenuModel {
    public boolean open;

    public void close() {
        open = false;
    }

    public boolean performItemAction(MenuEntry item) {
        // An item without a submenu does nothing and returns false; this menu's own open flag is
        // never changed here.
        if (item.subMenu == null) {
            return false;
        }
        item.subMenu.open = true;
        return true;
    }
}
