/*
 * Places its view along a horizontal slide and sets whether it takes part in layout.
 */
package unnamed;

import android.view.View;

/** Owner of a view's horizontal slide. */
public class SlideOwner {
  public final View view;

  public SlideOwner(View view) {
    this.view = view;
  }

  /** Settles the view at progress (0..1) of offset px and shows or hides it. */
  public void settle(float progress, boolean visible, int offset) {
    // For example, progress 0.5 of 200 px moves the view 100 px. GONE also frees the view's layout
    // space.
    view.setTranslationX(progress * offset);
    view.setVisibility(visible ? View.VISIBLE : View.GONE);
  }
}
