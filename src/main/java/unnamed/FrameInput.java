/*
 * Wraps a bitmap and reads its width and height once, at construction.
 */
package unnamed;

import android.graphics.Bitmap;

/** A picture given to the ML Kit recognizer. */
public final class FrameInput {
    public final Bitmap bitmap;
    public final int width;
    public final int height;

    /**
     * The bitmap must be non-null, because its size is read here straight away.
     */
    public FrameInput(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
    }
}
