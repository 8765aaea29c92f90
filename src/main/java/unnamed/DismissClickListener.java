/*
 * Any click dismisses the stored sheet; because the listener references the sheet, the sheet stays
 * reachable while a view holds the listener.
 */
package unnamed;

import android.view.View;

/** Click listener of a sheet's close button (kind 2): dismisses the sheet. */
public final class DismissClickListener implements View.OnClickListener {
    public final SheetDialog sheet;
    public final byte kind;

    public DismissClickListener(SheetDialog sheet, byte kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        sheet.dismiss();
    }
}
