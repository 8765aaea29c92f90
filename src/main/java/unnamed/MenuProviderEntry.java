/*
 * Wraps a handler that decides whether a selected menu item is consumed.
 */
package unnamed;

import android.view.MenuItem;

/** A provider registered with a MenuHostHelper; its owner handles the selected item or not. */
public final class MenuProviderEntry {
    public final ItemHandler owner;

    public MenuProviderEntry(ItemHandler owner) {
        this.owner = owner;
    }

    public interface ItemHandler {
        /**
         * Returns true when the item was handled.
         */
        boolean dispatchItemSelected(MenuItem item);
    }
}
