/*
 * Holds the paints, a scratch path, and three alpha steps of one colour that compat shadow pieces
 * draw with. gradientColors and gradientPositions are static and shared by every instance, so fill
 * them right before each use.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/** The paints and colours compat shadows are drawn with (Material's ShadowRenderer). */
public final class ShadowStyle {
  /** Scratch gradient stops of a corner shadow: transparent, then start, middle and end colour. */
  public static final int[] gradientColors = new int[4];
  /**
   * Paired by index with gradientColors. The first two stops share 0, so the transparent stop and
   * the start colour meet at the inner edge.
   */
  public static final float[] gradientPositions = {0.0f, 0.0f, 0.5f, 1.0f};

  /**
   * DITHER_FLAG reduces banding in the corner gradient.
   */
  public final Paint cornerPaint = new Paint(Paint.DITHER_FLAG);
  public final Paint pathPaint = new Paint();
  public final Path scratchPath = new Path();
  public final int startColor;
  public final int middleColor;
  public final int endColor;

  /** Shadows of color fading from alpha 0x44 through 0x14 to 0. */
  public ShadowStyle(int color) {
    startColor = ColorTools.withAlpha(color, 0x44);
    middleColor = ColorTools.withAlpha(color, 0x14);
    // Alpha 0 makes the outer stop fully clear, so the shadow fades to nothing.
    endColor = ColorTools.withAlpha(color, 0);
    cornerPaint.setStyle(Paint.Style.FILL);
    // The path paint starts transparent, so it draws nothing until it is given a colour.
    pathPaint.setColor(Color.TRANSPARENT);
  }
}
