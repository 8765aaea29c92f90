/*
 * Copies a frame's bitmap into a new mutable ARGB_8888 bitmap and refuses a frame that is already
 * closed, so the copy stays usable after the frame is released.
 */
package unnamed;

import android.graphics.Bitmap;

/** Turns a camera frame into a new ARGB bitmap that the caller owns. */
public final class BitmapConverter {
    private BitmapConverter() {
    }

    public static Bitmap toBitmap(CameraFrame frame) {
        if (frame.isClosed()) {
            throw new IllegalStateException("Frame is already closed");
        }
        return frame.bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }
}
