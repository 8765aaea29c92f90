/*
 * Styles a dialog as a bottom sheet: no title, a white background with rounded top corners, pinned
 * to the bottom, and stretched to full width once shown.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/** A dialog that sits at the bottom of the screen, full width, with rounded top corners. */
public final class SheetDialog extends Dialog {
    public SheetDialog(Context context) {
        super(context);
        // Must come before any content is set, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        // 16 dp in pixels; at density 2.75 the radius is 44 px.
        float radius = 16f * context.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFFFFFF);
        // Radii go in x, y pairs for top-left, top-right, bottom-right, bottom-left, so only the
        // top two corners are rounded.
        background.setCornerRadii(new float[] {radius, radius, radius, radius, 0f, 0f, 0f, 0f});
        // Replacing the window background drops the theme's default dialog background.
        window.setBackgroundDrawable(background);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set here: a floating window's decor resets the size to wrap_content when it is made.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
