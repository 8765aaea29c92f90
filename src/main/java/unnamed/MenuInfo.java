/*
 * Holds one menu in a cascade of open menus.
 */
package unnamed;

/** CascadingMenuInfo: one showing menu of a cascade. */
public final class MenuInfo {
    public final MenuModel menu;

    public MenuInfo(MenuModel menu) {
        this.menu = menu;
    }
}
