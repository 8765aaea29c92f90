/*
 * Runs the scan screen and keeps a lifecycle registry that mirrors the activity's own callbacks,
 * so the camera and the LiveData observers can follow it. Live frames go from the camera to
 * hybridFrameAnalyzer, and its detections come back through runOnUiThread into the overlay. A
 * picked gallery image instead freezes the scan and is analysed as a still in a coroutine. That
 * result is shown only while its generation token still equals captureGeneration. Every touch
 * refreshes scanStartTime. When the analyzer puts the screen to sleep, the next touch or button
 * undoes it through resetScanState.
 */
package com.lorvafen.glutenfind;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.util.Size;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.camera.lifecycle.LifecycleCamera;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lorvafen.glutenfind.ui.ArOverlayView;

import java.io.InputStream;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import unnamed.ActivityBinding;
import unnamed.CameraControlImpl;
import unnamed.CancellableTask;
import unnamed.CaptureCoroutine;
import unnamed.ContentLauncher;
import unnamed.CoroutineLauncher;
import unnamed.GlutenDetector;
import unnamed.HybridFrameAnalysis;
import unnamed.HybridFrameAnalyzer;
import unnamed.Lifecycles;
import unnamed.MainActivityCallback;
import unnamed.MainActivityClickListener;
import unnamed.PaintPair;
import unnamed.ProductCategory;
import unnamed.ScanMode;
import unnamed.SheetDialog;
import unnamed.TextRecognizer;
import unnamed.UiDispatcher;

/** The scan screen: camera preview, overlay, buttons, category choice and zoom. */
public class MainActivity extends Activity implements LifecycleOwner {
    /**
     * Width 720 and height 1280, handed to the LifecycleCamera below.
     */
    public static final Size TARGET_RESOLUTION = new Size(720, 1280);

    /**
     * createUnsafe skips the registry's main-thread checks. Every event is still sent from the
     * activity's own callbacks, which run on the main thread.
     */
    private final LifecycleRegistry lifecycle = LifecycleRegistry.createUnsafe(this);
    /**
     * Shared with the frame analyzer, so its category must be kept equal to currentMode. Both
     * onCreate and the category listener do this.
     */
    public final GlutenDetector glutenDetector = new GlutenDetector();
    public ActivityBinding binding;
    public HybridFrameAnalyzer hybridFrameAnalyzer;
    public LifecycleCamera boundCamera;
    public ContentLauncher openGalleryLauncher;
    public SheetDialog aboutDialog;
    public SheetDialog explanationDialog;
    /**
     * The running still-analysis coroutine. It is cancelled before a new image is analysed and
     * before live scanning resumes.
     */
    public CancellableTask captureJob;
    /**
     * Stays FOOD until the pharma radio button is checked.
     */
    public ProductCategory currentMode = ProductCategory.FOOD;
    public boolean torchEnabled;
    /**
     * True while a still is shown. Live results are dropped while it holds, and still results are
     * shown only while it holds.
     */
    public boolean isFrozen;
    /**
     * Goes up by one for each picked image and is passed to that image's analysis.
     * showStillResults drops a result whose token no longer matches. Example: image A gets 1 and
     * image B gets 2, so if A's analysis finishes after B is picked, it carries 1, not 2, and is
     * ignored.
     */
    public long captureGeneration;
    /**
     * Set once a still's words are shown, and cleared when a new gallery image starts.
     */
    public boolean hasResult;
    /**
     * True from enterAutoSleep until resetScanState. Live results are dropped meanwhile, and the
     * next touch wakes the scan.
     */
    public boolean isAutoSleep;
    /** True while the user drags the zoom slider, so zoom updates do not move it under the finger. */
    public boolean isDraggingZoom;
    /** The scan start: the last user activity, in System.currentTimeMillis time. */
    public volatile long scanStartTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The registry reaches CREATED before any observer or camera is given this activity as
        // owner.
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        binding = new ActivityBinding(getLayoutInflater());
        setContentView(binding.root);
        glutenDetector.category = currentMode;
        // Request code 1. onActivityResult forwards results to this launcher, which is given
        // onImagePicked as its callback.
        openGalleryLauncher = new ContentLauncher(this, 1, this::onImagePicked);
        // Sets scanStartTime before the analyzer's supplier can read it, so it never reads the
        // zero default.
        markUserActivity();
        // The preview size and the last activity time go in as suppliers rather than fixed values,
        // so the analyzer can see later changes. Live detections arrive through the last lambda
        // and are posted to the main thread before they touch the overlay.
        hybridFrameAnalyzer = new HybridFrameAnalyzer(this, glutenDetector,
                () -> new PaintPair(binding.preview.getWidth(), binding.preview.getHeight()),
                () -> scanStartTime,
                new MainActivityCallback(this, (byte) 0),
                (detections, width, height) -> runOnUiThread(() -> showLiveResults(detections, width, height)));

        ArOverlayView overlay = binding.cameraOverlay;
        // Word clicks and pinch zoom go to MainActivityCallback variants 2 and 3. A tap on empty
        // space goes to onEmptyTap.
        overlay.setOnWordClicked(new MainActivityCallback(this, (byte) 2));
        overlay.setOnPinchZoom(new MainActivityCallback(this, (byte) 3));
        overlay.setOnEmptyTap(this::onEmptyTap);

        // The camera gets this activity as its lifecycle owner, so it follows the events sent from
        // the callbacks below.
        boundCamera = new LifecycleCamera(this, binding.preview, TARGET_RESOLUTION);
        // The zoom LiveData is observed with this owner, so updates arrive only while the registry
        // is at least STARTED, and the observer is removed at ON_DESTROY.
        boundCamera.getCameraInfo().zoomSource.getZoomState().observe(this, new MainActivityCallback(this, (byte) 1)::invoke);
        boundCamera.setAnalyzer(hybridFrameAnalyzer);

        // The numbers 0 to 3 are passed to MainActivityClickListener, one per button.
        wire(binding.btnAbout, 0);
        wire(binding.btnTorch, 1);
        wire(binding.btnGallery, 2);
        wire(binding.btnCapture, 3);
        binding.zoomSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only moves made by the finger change zoom. A slider move made in code, such as a
                // zoom update setting it, is not turned back into a zoom request.
                if (!fromUser) return;
                // The scan wakes first, then zooms. Progress is divided by 100, so progress 50
                // asks for linear zoom 0.5, which is about 1.82x for a 1 to 10 range in
                // CameraControlImpl.
                wake();
                ((CameraControlImpl) boundCamera.getCameraControl()).setLinearZoom(progress / 100f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isDraggingZoom = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isDraggingZoom = false;
            }
        });
        // Any id other than rbPharma, including the -1 a cleared group reports, falls back to
        // FOOD.
        binding.categoryGroup.setOnCheckedChangeListener((group, id) -> {
            wake();
            currentMode = id == R.id.rbPharma ? ProductCategory.PHARMA_COSMETICS : ProductCategory.FOOD;
            // The detector is shared with the analyzer, so it gets the new category as well.
            glutenDetector.category = currentMode;
        });
    }

    /** A button first wakes a sleeping scan, then does its own work. */
    private void wire(View button, int type) {
        MainActivityClickListener action = new MainActivityClickListener(this, (byte) type);
        button.setOnClickListener(view -> {
            // Waking comes first, so a button pressed during auto-sleep acts on a resumed live
            // scan, not on the sleeping still.
            wake();
            action.onClick(view);
        });
    }

    /**
     * Every control calls this. It refreshes the inactivity clock and restarts live scanning only
     * if the scan is asleep.
     */
    private void wake() {
        markUserActivity();
        if (isAutoSleep) resetScanState();
    }

    private void onEmptyTap(float x, float y) {
        markUserActivity();
        // During sleep a tap only wakes the scan. With the guide hidden, as when a still is shown,
        // a tap does nothing beyond marking activity.
        if (isAutoSleep) {
            resetScanState();
        } else if (binding.cameraOverlay.showRoiGuide) {
            ArOverlayView overlay = binding.cameraOverlay;
            overlay.pulseX = x;
            overlay.pulseY = y;
            // uptimeMillis is monotonic, unlike the currentTimeMillis clock used for
            // scanStartTime.
            overlay.pulseStartTime = SystemClock.uptimeMillis();
            overlay.pulseActive = true;
            // Redraws the overlay so the pulse starts at once.
            overlay.invalidate();
        }
    }

    public void markUserActivity() {
        scanStartTime = System.currentTimeMillis();
    }

    private void showLiveResults(List detections, int width, int height) {
        // Results that were already posted when a still appeared or the scan slept are dropped
        // here, so they cannot overwrite the frozen view.
        if (isFrozen || isAutoSleep) return;
        ArOverlayView.setWords(binding.cameraOverlay, detections, width, height);
    }

    /** The analyzer gave up after 30 s without activity: the scan stops on its last frame. */
    public void enterAutoSleep(Bitmap lastFrame) {
        // The flag is set before analysis stops, so results already queued on the main thread are
        // dropped by showLiveResults.
        isAutoSleep = true;
        stopLiveAnalysis();
        // CENTER_CROP fills the view, unlike the FIT_CENTER used for gallery images.
        binding.capturedImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        binding.capturedImage.setImageBitmap(lastFrame);
        binding.liveHint.setText(R.string.sleep_hint);
        // The label stays LIVE while the still is shown over the preview.
        setScanMode(ScanMode.LIVE, true);
    }

    /** Wakes the scan (auto-sleep, or a capture that failed) and goes back to live scanning. */
    public void resetScanState() {
        isAutoSleep = false;
        // Clears the analyzer's timeout flag together with isAutoSleep, so both sides agree the
        // scan is awake.
        hybridFrameAnalyzer.timedOut = false;
        binding.liveHint.setText(R.string.live_hint);
        resumeLiveScan();
    }

    public void resumeLiveScan() {
        // Cancelling stops an unfinished still analysis. If it finishes anyway, isFrozen is false
        // by then, so showStillResults drops its result.
        if (captureJob != null) captureJob.cancel(null);
        isFrozen = false;
        // The analyzer keeps its own frozen flag, which must follow isFrozen.
        hybridFrameAnalyzer.frozen = false;
        markUserActivity();
        ArOverlayView overlay = binding.cameraOverlay;
        overlay.clearWords();
        overlay.setShowRoiGuide(true);
        overlay.setUseFitCenter(false);
        binding.capturedImage.setImageDrawable(null);
        binding.liveHint.setVisibility(View.VISIBLE);
        binding.progressIndicator.setVisibility(View.GONE);
        setCaptureControlsVisible(false);
        setScanMode(ScanMode.LIVE, false);
        // Reattaches the analyzer that stopLiveAnalysis removed.
        boundCamera.setAnalyzer(hybridFrameAnalyzer);
    }

    public void stopLiveAnalysis() {
        // Frames stop reaching the analyzer until resumeLiveScan sets it again.
        boundCamera.clearAnalyzer();
    }

    /** In capture or gallery mode the capture button leads back to live, and zoom and torch hide. */
    public void setCaptureControlsVisible(boolean visible) {
        binding.zoomRow.setVisibility(visible ? View.GONE : View.VISIBLE);
        binding.btnTorch.setVisibility(visible ? View.GONE : View.VISIBLE);
        binding.btnCapture.setText(visible ? R.string.btn_resume : R.string.btn_capture);
    }

    public void setScanMode(ScanMode mode, boolean stillShown) {
        // Any mode other than LIVE or CAPTURE shows the gallery label.
        binding.scanModeLabel.setText(mode == ScanMode.LIVE ? R.string.mode_live
                : mode == ScanMode.CAPTURE ? R.string.mode_capture : R.string.mode_gallery);
        binding.capturedImage.setVisibility(stillShown ? View.VISIBLE : View.GONE);
    }

    public void openUrl(String url) {
        // ACTION_VIEW lets the system choose the app that opens the address.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void updateZoomText(float zoomRatio) {
        binding.zoomText.setText(getString(R.string.zoom_format, zoomRatio));
    }

    /** A picked gallery image is shown whole (fit-centred) and analysed like a capture. */
    private void onImagePicked(Uri uri) {
        Bitmap bitmap = null;
        // try-with-resources closes the stream even when decoding throws. An unreadable Uri is
        // only logged and leaves the screen as it was.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Log.w("MainActivity", "Unable to read " + uri, e);
        }
        // decodeStream returns null for data it cannot decode. Then nothing on screen changes.
        if (bitmap == null) return;
        // The generation goes up before anything else, so any earlier still result is already
        // stale.
        captureGeneration += 1L;
        if (captureJob != null) captureJob.cancel(null);
        stopLiveAnalysis();
        hasResult = false;
        // Freezing before the job starts means live results still in the queue are dropped.
        isFrozen = true;
        hybridFrameAnalyzer.frozen = true;
        binding.cameraOverlay.setShowRoiGuide(false);
        // Fit-centre mapping keeps the overlay boxes aligned with the FIT_CENTER image set below.
        binding.cameraOverlay.setUseFitCenter(true);
        binding.cameraOverlay.clearWords();
        binding.liveHint.setVisibility(View.GONE);
        binding.capturedImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setCaptureControlsVisible(true);
        setScanMode(ScanMode.GALLERY, true);
        binding.progressIndicator.setVisibility(View.VISIBLE);
        // Runs CaptureCoroutine variant 1 in the activity's lifecycle scope on the UI dispatcher,
        // with the bitmap and its generation. The job is kept so a later image or a resume can
        // cancel it.
        captureJob = CoroutineLauncher.launch(Lifecycles.scopeOf(this), UiDispatcher.dispatcher, null,
                new CaptureCoroutine(this, bitmap, captureGeneration, null, (byte) 1), 2);
    }

    // Suspend functions in compiled form; the continuation is typed Object, or Kotlin callers
    // would see a suspend function and could not hand it over.
    public Object analyzeBitmap(Bitmap bitmap, long token, Object completion) {
        // Mode 1 goes on to HybridFrameAnalysis for a picked image, while analyzeFrozenFrame
        // passes 0.
        return analyzeStill(bitmap, token, (byte) 1, completion);
    }

    public Object analyzeFrozenFrame(Bitmap frame, long token, Object completion) {
        return analyzeStill(frame, token, (byte) 0, completion);
    }

    /** Shows the still, analyses it off the main thread, then shows its words unless superseded. */
    @SuppressWarnings("unchecked")
    private Object analyzeStill(Bitmap bitmap, long token, byte mode, Object completion) {
        // The view gets its own immutable ARGB_8888 copy, separate from the bitmap the analysis
        // reads.
        binding.capturedImage.setImageBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, false));
        // Returns COROUTINE_SUSPENDED when the analysis suspends, otherwise Unit once the words
        // are shown. completion must be a Continuation despite its Object type.
        return new StillAnalysis(this, bitmap, token, mode, (Continuation<Object>) completion).invokeSuspend(Unit.INSTANCE);
    }

    private void showStillResults(List words, long token, int width, int height) {
        // Both checks are needed: a false isFrozen means the user went back to live, and a
        // different token means a newer image took over.
        if (!isFrozen || captureGeneration != token) return;
        binding.progressIndicator.setVisibility(View.GONE);
        ArOverlayView.setWords(binding.cameraOverlay, words, width, height);
        hasResult = true;
    }

    /** analyzeStill's suspended part: label 0 starts the analysis, label 1 shows its result. */
    private static final class StillAnalysis extends ContinuationImpl {
        private final MainActivity activity;
        private final Bitmap bitmap;
        private final long token;
        private final byte mode;
        /**
         * Width and height are read once at construction and sent with the words, so the overlay
         * maps them from the bitmap's size.
         */
        private final int width;
        private final int height;
        private int label;

        StillAnalysis(MainActivity activity, Bitmap bitmap, long token, byte mode, Continuation<Object> completion) {
            super(completion);
            this.activity = activity;
            this.bitmap = bitmap;
            this.token = token;
            this.mode = mode;
            this.width = bitmap.getWidth();
            this.height = bitmap.getHeight();
        }

        @Override
        protected Object invokeSuspend(Object result) {
            // The label changes before withContext is called, so a resume after a suspension takes
            // the other branch.
            if (label == 0) {
                label = 1;
                // HybridFrameAnalysis runs on Dispatchers.Default with this object as its
                // continuation, so a suspended result comes back through invokeSuspend.
                result = BuildersKt.withContext(Dispatchers.getDefault(),
                        new HybridFrameAnalysis(activity, bitmap, null, mode), this);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return result;
            } else {
                // On a resume the result may carry a failure. throwOnFailure rethrows it, so
                // showStillResults runs only with a real list.
                ResultKt.throwOnFailure(result);
            }
            activity.showStillResults((List) result, token, width, height);
            return Unit.INSTANCE;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the gallery launcher, whatever its request code.
        openGalleryLauncher.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Upward events are sent after super and downward events before it, so observers stop
        // before the activity itself pauses or stops.
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        // Marks the analyzer closed, then releases the text recognizer if one was made. A null
        // engine is skipped.
        hybridFrameAnalyzer.closed = true;
        TextRecognizer engine = hybridFrameAnalyzer.ocrEngine;
        if (engine != null) engine.release();
        super.onDestroy();
    }
}
