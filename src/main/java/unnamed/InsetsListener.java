/*
 * Callback that receives a view's insets and returns the insets to pass on.
 */
package unnamed;

import android.view.View;

/** OnApplyWindowInsetsListener. */
public interface InsetsListener {
    InsetsCompat onApplyWindowInsets(View view, InsetsCompat insets);
}
