/*
 * Creates an ImageReader and wraps it, passing usage flags only where they can apply.
 */
package unnamed;

import android.media.ImageReader;
import android.os.Build;

public abstract class ImageReaderFactory {
    public static ImageReaderWrapper createImageReader(long usage, int width, int height, int format, int maxImages) {
        ImageReader newInstance;
        // Usage flags need API 29 (Q) or later; on older devices, or when usage is 0, the plain
        // four-argument factory is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || usage == 0) {
            newInstance = ImageReader.newInstance(width, height, format, maxImages);
        } else {
            newInstance = NativeImageReader.create(usage, width, height, format, maxImages);
        }
        return new ImageReaderWrapper(newInstance);
    }
}
