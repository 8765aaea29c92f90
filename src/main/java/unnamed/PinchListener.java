/*
 * Forwards each pinch step from the gesture detector to the overlay, so the overlay decides how to
 * zoom.
 */
package unnamed;

import android.view.ScaleGestureDetector;

import com.lorvafen.glutenfind.ui.ArOverlayView;

/** Hands each pinch step's scale factor to the overlay's pinch-zoom callback. */
public final class PinchListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final ArOverlayView view;

    public PinchListener(ArOverlayView view) {
        this.view = view;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // The factor is the ratio to the previous scale event: above 1 when the fingers spread,
        // below 1 when they close. With no callback set, the step is dropped.
        if (view.pinchZoomListener != null) view.pinchZoomListener.invoke(detector.getScaleFactor());
        // Returning true makes the detector measure the next factor from this event, so the steps
        // multiply to the total zoom.
        return true;
    }
}
