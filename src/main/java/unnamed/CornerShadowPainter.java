/*
 * Paints the shadow for one rounded corner of a shape. It reads the arc's rectangle and angles
 * from the ArcOperation held since construction, fills the static gradient arrays on ShadowStyle
 * with colors and stops, builds a RadialGradient from them and draws a pie-slice arc with that
 * gradient under the parent matrix. A negative sweep and a non-negative sweep use opposite color
 * orders. Only the non-negative case traces a wedge path, enlarges the rectangle and clips the
 * wedge away.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

public final class CornerShadowPainter extends ShadowOperation {

    public final ArcOperation shadowState;

    public CornerShadowPainter(ArcOperation shadowState) {
        this.shadowState = shadowState;
    }

    @Override
    public final void drawShadow(
            Matrix parentMatrix,
            ShadowStyle shadowProps,
            int shadowOffset,
            Canvas canvas) {
        ArcOperation state = this.shadowState;
        float startAngle = state.startAngle;
        float sweepAngle = state.sweepAngle;
        float rectLeft = state.left;
        float rectTop = state.top;
        float rectRight = state.right;
        float rectBottom = state.bottom;
        RectF bounds = new RectF(rectLeft, rectTop, rectRight, rectBottom);
        Paint shadowPaint = shadowProps.cornerPaint;
        // A negative sweep keeps the rectangle as it is and only reverses the color order; the
        // path, inset and clip steps are skipped.
        boolean isConvex = sweepAngle < 0.0f;
        Path shadowPath = shadowProps.scratchPath;
        // These arrays are static and shared by every painter. All four colors are rewritten on
        // each call, and only stops 1 and 2 are set below before the RadialGradient constructor
        // reads both arrays.
        int[] shadowColors = ShadowStyle.gradientColors;
        if (isConvex) {
            shadowColors[0] = 0;
            shadowColors[1] = shadowProps.endColor;
            shadowColors[2] = shadowProps.middleColor;
            shadowColors[3] = shadowProps.startColor;
        } else {
            // The wedge is traced on the original rectangle, before the inset below grows it.
            shadowPath.rewind();
            shadowPath.moveTo(bounds.centerX(), bounds.centerY());
            shadowPath.arcTo(bounds, startAngle, sweepAngle);
            shadowPath.close();
            float intermediateRadius = -shadowOffset;
            // A negative inset grows each side by shadowOffset, so the width grows by twice the
            // offset.
            bounds.inset(intermediateRadius, intermediateRadius);
            shadowColors[0] = 0;
            shadowColors[1] = shadowProps.startColor;
            shadowColors[2] = shadowProps.middleColor;
            shadowColors[3] = shadowProps.endColor;
        }
        float boundsWidth = bounds.width();
        float radius = boundsWidth / 2.0f;
        // A zero or negative width leaves nothing to draw, and the ratio below would divide by
        // zero.
        boolean zeroSize = radius <= 0.0f;
        if (zeroSize) {
            return;
        }
        // Example: radius 20 and offset 5 give 0.75 for stop 1 and 0.75 + 0.125 = 0.875 for stop
        // 2, so the color ramp lies in the outer quarter of the radius.
        float gradientRatio = 1.0f - (shadowOffset / radius);
        float[] shadowPositions = ShadowStyle.gradientPositions;
        shadowPositions[1] = gradientRatio;
        float midRatio = 1.0f - gradientRatio;
        float midpoint = midRatio / 2.0f;
        shadowPositions[2] = gradientRatio + midpoint;
        RadialGradient shader = new RadialGradient(
                bounds.centerX(),
                bounds.centerY(),
                radius,
                shadowColors,
                shadowPositions,
                Shader.TileMode.CLAMP
        );
        shadowPaint.setShader(shader);
        canvas.save();
        canvas.concat(parentMatrix);
        // The gradient is circular with a radius of half the width, so scaling the y axis by
        // height over width stretches it to fit the rectangle.
        canvas.scale(1.0f, bounds.height() / bounds.width());
        if (!isConvex) {
            // Cutting the wedge out of the clip keeps the arc drawn next from painting over the
            // shape's own corner area.
            canvas.clipPath(shadowPath, Region.Op.DIFFERENCE);
            canvas.drawPath(shadowPath, shadowProps.pathPaint);
        }
        // useCenter true fills a pie slice from the center with the gradient paint.
        canvas.drawArc(bounds, startAngle, sweepAngle, true, shadowPaint);
        canvas.restore();
    }
}
