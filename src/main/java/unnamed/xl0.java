package unnamed;

import android.view.View;

/** Owner of a view's horizontal slide. */
public class xl0 {
  public final View b;

  public xl0(View view) {
    this.b = view;
  }

  /** Settles the view at progress (0..1) of offset px and shows or hides it. */
  public void a(float progress, boolean visible, int offset) {
    b.setTranslationX(progress * offset);
    b.setVisibility(visible ? View.VISIBLE : View.GONE);
  }
}
