package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

/** One piece of a shape's compat shadow (Material's ShapePath.ShadowCompatOperation). */
public abstract class ShadowOperation {
  /** Draws this piece's shadow, offset by shadowOffset px, through parentMatrix onto canvas. */
  public abstract void drawShadow(Matrix parentMatrix, ShadowStyle style, int shadowOffset, Canvas canvas);
}
