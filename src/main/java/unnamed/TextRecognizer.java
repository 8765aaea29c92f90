package unnamed;

import android.content.Context;
import android.graphics.Paint;

import com.googlecode.tesseract.android.TessBaseAPI;

/**
 * The analyzer's Tesseract engine (Greek and English), loaded when made. Recognition runs under
 * {@link #lock}; {@link #release()} stops a running pass at its next word and frees the engine.
 */
public final class TextRecognizer {
    /**
     * Held for a whole recognition pass and by release, so the engine is never freed in the middle
     * of a call.
     */
    public final Object lock = new Object();
    public final Paint paint = new Paint();
    public final TessBaseAPI tessApi = new TessBaseAPI();
    /**
     * True only if init succeeded; after construction it is read and cleared under lock.
     */
    public boolean initialized;
    public volatile boolean released;

    public TextRecognizer(Context context) {
        // Tesseract looks for eng and ell traineddata in the tessdata folder under the app's files.
        initialized = tessApi.init(context.getFilesDir().getAbsolutePath(), "eng+ell");
    }

    public void release() {
        // Set before waiting for the lock, so a pass that holds the lock can see the flag, stop
        // early, and let release go ahead sooner.
        released = true;
        synchronized (lock) {
            if (initialized) {
                // Cleared before recycle, so a second release never recycles the engine twice.
                initialized = false;
                tessApi.recycle();
            }
        }
    }
}
