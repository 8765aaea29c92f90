/*
 * A menu item with an enabled flag, true by default, and a submenu reference fixed at
 * construction.
 */
package unnamed;

/** MenuItemImpl: an item, enabled or not, with its submenu (null when none). */
public class MenuEntry {
    public final MenuModel subMenu;
    public boolean enabled = true;

    public MenuEntry(MenuModel subMenu) {
        this.subMenu = subMenu;
    }
}
