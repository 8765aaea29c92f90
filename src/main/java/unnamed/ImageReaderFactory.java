package unnamed;

import android.media.ImageReader;
import android.os.Build;

public abstract class ImageReaderFactory {
    public static ImageReaderWrapper createImageReader(long j, int i, int i2, int i3, int i4) {
        ImageReader newInstance;
        if (Build.VERSION.SDK_INT < 29 || j == 0) {
            newInstance = ImageReader.newInstance(i, i2, i3, i4);
        } else {
            newInstance = NativeImageReader.create(j, i, i2, i3, i4);
        }
        return new ImageReaderWrapper(newInstance);
    }
}
