/*
 * Carries a bitmap to MainActivity for work on the UI thread. run hands it to enterAutoSleep,
 * which changes views, so the task must be posted to the main thread.
 */
package unnamed;

import android.graphics.Bitmap;

import com.lorvafen.glutenfind.MainActivity;

/** UI-thread work on a bitmap; kind 18 puts the scan to sleep on the frame that timed out. */
public final class BitmapUiTask implements Runnable {
    public final MainActivity activity;
    public final Bitmap bitmap;
    public final byte kind;

    public BitmapUiTask(MainActivity activity, Bitmap bitmap, byte kind) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.enterAutoSleep(bitmap);
    }
}
