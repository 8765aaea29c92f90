/*
 * Told when the pointer enters or leaves an item of a menu.
 */
package unnamed;

/** MenuItemHoverListener. */
public interface MenuHoverCallback {
    void onItemHoverExit(MenuModel menu, MenuEntry item);

    void onItemHoverEnter(MenuModel menu, MenuEntry item);
}
