/*
 * Robolectric harness that runs the whole app on a fixed 360 by 640 dp xhdpi screen. It builds the
 * main activity, can answer the activity's gallery pick with a local file, and polls until words
 * appear and the progress indicator hides, or until time runs out. It then prints the words and
 * renders the decor view to a PNG. The loop and the output both read state through the activity's
 * binding.
 */
package com.lorvafen.glutenfind;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.DetectedText;

/**
 * Starts the app in Robolectric, the host: the camera shows -Dglutenfind.image (or, with
 * -Dglutenfind.gallery, that image is picked from the gallery), the app scans for up to
 * -Dglutenfind.seconds (20), then each overlay word is printed and the window is saved as
 * -Dglutenfind.png (target/glutenfind.png).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String gallery = System.getProperty("glutenfind.gallery");
        if (gallery != null) {
            // Clicking the button makes the activity start a pick. The shadow hands back that
            // intent, and receiveResult answers it with RESULT_OK and a file Uri, as a picker
            // would.
            activity.binding.btnGallery.performClick();
            Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(gallery))));
        }
        long end = System.currentTimeMillis() + 1000L * Long.getLong("glutenfind.seconds", 20L);
        // The loop stops early only when words exist and the indicator is not visible. With the
        // default 20 seconds, the deadline is 20,000 ms ahead.
        while (System.currentTimeMillis() < end
                && (activity.binding.cameraOverlay.words.isEmpty() || activity.binding.progressIndicator.getVisibility() == View.VISIBLE)) {
            // idleFor advances the main looper's clock and runs what is due. The real sleep gives
            // analysis running off the main thread wall-clock time to progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        for (Object word : activity.binding.cameraOverlay.words) {
            DetectedText text = (DetectedText) word;
            System.out.println(text.text + "\t" + text.risk + "\t" + text.note);
        }
        View window = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        File png = new File(System.getProperty("glutenfind.png", "target/glutenfind.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("window saved to " + png.getAbsolutePath());
    }
}
