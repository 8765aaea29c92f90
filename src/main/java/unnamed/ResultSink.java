/*
 * Hands out each frame's detections with the frame size, so receivers can scale boxes to their
 * view.
 */
package unnamed;

import java.util.List;

/** Receives the detections of one analysed frame, in the coordinates of a frame of that size. */
public interface ResultSink {
   void onResults(List detections, int frameWidth, int frameHeight);
}
