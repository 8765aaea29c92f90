/*
 * A one-method sink for camera frames, called once for each frame.
 */
package unnamed;

/** Takes camera frames; it must close each frame it is given. */
public interface FrameAnalyzer {
    void analyzeFrame(CameraFrame frame);
}
