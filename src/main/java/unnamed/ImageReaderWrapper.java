/*
 * Holds a platform ImageReader so it can be passed around as a single reference.
 */
package unnamed;

import android.media.ImageReader;

/** An ImageReader wrapped for the camera pipe. */
public final class ImageReaderWrapper {
    public final ImageReader reader;

    public ImageReaderWrapper(ImageReader reader) {
        this.reader = reader;
    }
}
