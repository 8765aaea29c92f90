/*
 * Runs one recognition pass as a callable, times it, and logs the block count and the duration.
 * The result is returned as the callable's value.
 */
package unnamed;

import android.os.SystemClock;

import com.google.mlkit.vision.text.internal.zzn;

import java.util.concurrent.Callable;

/** Recognizes the text of one image with a recognizer's task and logs the run. */
public final class RecognitionCallable implements Callable<Object> {
    private final zzn recognizer;
    private final FrameInput input;

    public RecognitionCallable(zzn recognizer, FrameInput input) {
        this.recognizer = recognizer;
        this.input = input;
    }

    @Override
    public Object call() {
        // elapsedRealtime is monotonic, so wall-clock changes do not throw off the duration.
        long start = SystemClock.elapsedRealtime();
        OcrResult result = recognizer.S.run(input);
        // Needs a non-null block list. If the run throws, nothing is logged and the exception goes
        // to whoever waits on the callable.
        recognizer.logger.log("recognized " + result.textBlocks.size() + " text blocks in "
                + (SystemClock.elapsedRealtime() - start) + " ms");
        return result;
    }
}
