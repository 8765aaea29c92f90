/*
 * Holds a frame's bitmap and its rotation. close only sets a volatile flag that every thread sees,
 * and BitmapConverter refuses a frame once the flag is set.
 */
package unnamed;

import android.graphics.Bitmap;

/** One camera frame: its picture and rotation, held until the analyzer closes it. */
public class CameraFrame {
    public final RotationSource imageInfo;
    final Bitmap bitmap;
    private volatile boolean closed;

    public CameraFrame(Bitmap bitmap, int rotationDegrees) {
        this.bitmap = bitmap;
        this.imageInfo = new RotationSource(rotationDegrees);
    }

    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }
}
