/*
 * Delayed hover action on a menu item: it closes any menu that follows, then opens the item's
 * submenu.
 */
package unnamed;

/** The delayed hover of CascadingMenuPopup: closes the menu after the hovered one, then opens the item's submenu. */
public final class HoverRunnable implements Runnable {
    private final MenuInfo next;
    private final MenuEntry item;
    private final MenuModel menu;

    public HoverRunnable(DelegatingCallback popup, MenuInfo next, MenuEntry item, MenuModel menu) {
        this.next = next;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        // next is null when no menu follows the hovered one, and then nothing is closed.
        if (next != null) {
            next.menu.close();
        }
        // Disabled items and items without a submenu are skipped. For a missing submenu,
        // performItemAction would return false anyway.
        if (item.enabled && item.subMenu != null) {
            menu.performItemAction(item);
        }
    }
}
