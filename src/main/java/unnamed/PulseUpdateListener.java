/*
 * Copies each animated value into the overlay's scan fraction and asks for a redraw, so the scan
 * line moves in step with the animator.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.lorvafen.glutenfind.ui.ArOverlayView;

/** Moves the overlay's scan line (kind 0) with the animator. */
public final class PulseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ArOverlayView view;
    public final byte kind;

    public PulseUpdateListener(ArOverlayView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values; an int-valued animator would fail this cast.
        view.scanFraction = (Float) animation.getAnimatedValue();
        // invalidate only schedules a redraw, so the new fraction is drawn on the next frame.
        view.invalidate();
    }
}
