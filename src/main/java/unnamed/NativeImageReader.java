/*
 * Creates an ImageReader that also takes hardware buffer usage flags.
 */
package unnamed;

import android.media.ImageReader;

/** ImageReader.newInstance with a usage flag (API 29). */
public final class NativeImageReader {
    public static ImageReader create(long usage, int width, int height, int format, int maxImages) {
        // Argument order differs: usage comes first here but last in the platform call.
        return ImageReader.newInstance(width, height, format, maxImages, usage);
    }
}
