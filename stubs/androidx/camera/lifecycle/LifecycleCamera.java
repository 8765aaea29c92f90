// Stands in for CameraX's LifecycleCamera and the camera device behind it (CameraX is not served).
// Frames come from the image file named by the setting glutenfind.image (else a plain grey frame
// of the analysis resolution), cropped to the current zoom, one every 100 ms while the owner is
// started; each is shown on the preview and handed to the analyzer. A test can take the torch away.
package androidx.camera.lifecycle;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Size;

import androidx.camera.view.PreviewView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import unnamed.CameraControlHandle;
import unnamed.CameraControlImpl;
import unnamed.CameraFrame;
import unnamed.CameraInfoImpl;
import unnamed.FrameAnalyzer;
import unnamed.ZoomSnapshot;

public final class LifecycleCamera implements LifecycleEventObserver {
    public volatile boolean torchAvailable = true;
    public volatile boolean torchOn;
    private final CameraControlImpl control = new CameraControlImpl(this, 1f, 5f);
    private final CameraInfoImpl info = new CameraInfoImpl(control, this);
    private final Handler main = new Handler(Looper.getMainLooper());
    private final PreviewView preview;
    private final Bitmap source;
    private volatile FrameAnalyzer analyzer;
    private ScheduledExecutorService frames;

    public LifecycleCamera(LifecycleOwner owner, PreviewView preview, Size resolution) {
        this.preview = preview;
        String path = System.getProperty("glutenfind.image");
        Bitmap image = path == null ? null : BitmapFactory.decodeFile(path);
        if (path != null && image == null) Log.w("LifecycleCamera", "cannot read " + path);
        if (image == null) {
            image = Bitmap.createBitmap(resolution.getWidth(), resolution.getHeight(), Bitmap.Config.ARGB_8888);
            image.eraseColor(Color.GRAY);
        }
        source = image;
        owner.getLifecycle().addObserver(this);
    }

    public CameraInfoImpl getCameraInfo() {
        return info;
    }

    public CameraControlHandle getCameraControl() {
        return control;
    }

    public boolean isTorchAvailable() {
        return torchAvailable;
    }

    public void setAnalyzer(FrameAnalyzer frameAnalyzer) {
        analyzer = frameAnalyzer;
    }

    public void clearAnalyzer() {
        analyzer = null;
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START && frames == null) {
            frames = Executors.newSingleThreadScheduledExecutor();
            frames.scheduleWithFixedDelay(this::deliverFrame, 0, 100, TimeUnit.MILLISECONDS);
        } else if (event == Lifecycle.Event.ON_STOP && frames != null) {
            frames.shutdownNow();
            frames = null;
        }
    }

    private void deliverFrame() {
        try {
            // Zoom is imitated by a centre crop that is scaled back to full size, whereas a real
            // camera zooms in the device. At ratio 2, a 640×480 source gives a 320×240 crop from
            // (160, 120), which is then stretched back to 640×480.
            float zoom = ((ZoomSnapshot) control.getZoomState().getValue()).zoomRatio;
            int w = source.getWidth();
            int h = source.getHeight();
            int cw = Math.round(w / zoom);
            int ch = Math.round(h / zoom);
            Bitmap crop = Bitmap.createBitmap(source, (w - cw) / 2, (h - ch) / 2, cw, ch);
            Bitmap frame = Bitmap.createScaledBitmap(crop, w, h, true);
            main.post(() -> preview.showFrame(frame));
            FrameAnalyzer current = analyzer;
            if (current != null) current.analyzeFrame(new CameraFrame(frame, 0));
        } catch (RuntimeException e) {
            Log.e("LifecycleCamera", "frame failed", e);
        }
    }
}
