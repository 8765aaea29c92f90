/*
 * Drives MainActivity under Robolectric on a fixed 360x640dp xhdpi screen, through clicks, taps,
 * pinches and returned intents, and checks what a user would see or be told. Every test first
 * calls start(), which renders the given lines onto a PNG and names it in the glutenfind.image
 * system property, so the activity's camera shows that label, or the grey frame when no lines are
 * given. Recognition finishes on other threads, so waitFor keeps advancing the main looper and
 * sleeping until the awaited state appears. screen(), tap() and waitForWord() read from or act on
 * the activity held in the shared fields, and stop() tears it down after each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvafen.glutenfind.MainActivity;
import com.lorvafen.glutenfind.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The app's jobs 1-10 as a user drives them: buttons, taps and the camera stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /** Starts the app with the camera on a label showing these lines (none: the grey frame). */
    private void start(String... lines) throws Exception {
        // The property is global to the JVM, so the else branch clears any value left by an
        // earlier test; without it, a no-argument start would still show the previous label.
        if (lines.length > 0) System.setProperty("glutenfind.image", label(720, 1280, lines).getPath());
        else System.clearProperty("glutenfind.image");
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // binding, the overlay and the analyzer exist as soon as this returns.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stop() {
        // Pausing comes before stopping and destroying, which is the order the controller expects;
        // the null check covers a start() that failed.
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * Renders black-on-white 64 px bold lines, each starting 60 px from the left, with the first
     * baseline at mid-height and each later one 90 px lower. For 720x1280 and two lines, the
     * baselines are 640 and 730.
     */
    private static File label(int width, int height, String... lines) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(64f);
        paint.setFakeBoldText(true);
        for (int i = 0; i < lines.length; i++) new Canvas(bitmap).drawText(lines[i], 60f, height / 2f + 90f * i, paint);
        File file = File.createTempFile("label", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and the quality argument of 100 has no effect, so the analyzer reads
            // exactly the pixels drawn here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Each round runs main-looper tasks due within 50 ms of virtual time, then sleeps 50 ms of
     * real time so the background analysis can move on. With 600 rounds the wall-clock limit is
     * about 30 s. The condition is checked once more at the end, so a timeout fails with "timed
     * out".
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * The 20 ms idle lets pending layout and invalidation tasks run before the decor view is
     * drawn. The shot therefore includes the overlay boxes and the screen-edge frame. The bitmap
     * is as large as the window's root view.
     */
    private Bitmap screen() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        View root = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        return shot;
    }

    /**
     * The coordinates are local to the view. DOWN and UP share a down time and come 50 ms apart,
     * so the touch reads as a short tap. The final idle lets posted click handlers run before the
     * caller asserts.
     */
    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for an overlay word or phrase that contains this text. */
    private DetectedText waitForWord(String text) throws InterruptedException {
        // A one-element array, because the lambda cannot assign a local variable. The search looks
        // at every word on each poll and keeps the last match. Words are lower-cased before
        // matching, so callers pass lower-case text.
        DetectedText[] found = new DetectedText[1];
        waitFor(() -> {
            for (DetectedText word : activity.binding.cameraOverlay.words) {
                if (word.text.toLowerCase().contains(text)) found[0] = word;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * A pixel counts as red when red exceeds both green and blue by more than 40. For example,
     * (200, 60, 60) passes, while white (255, 255, 255) and grey (128, 128, 128) fail.
     */
    private static boolean red(int pixel) {
        return Color.red(pixel) - Color.green(pixel) > 40 && Color.red(pixel) - Color.blue(pixel) > 40;
    }

    @Test
    public void startShowsPreviewGuideAndHint() throws Exception {
        start();
        // The preview's bitmap is the first sign that frames are arriving, so the guide and hint
        // are checked only after it appears.
        waitFor(() -> activity.binding.preview.getBitmap() != null);
        assertTrue(activity.binding.cameraOverlay.showRoiGuide);
        assertEquals(View.VISIBLE, activity.binding.liveHint.getVisibility());
        assertEquals(activity.getString(R.string.live_hint), activity.binding.liveHint.getText().toString());
        assertNotNull(activity.hybridFrameAnalyzer);
    }

    @Test
    public void liveLabelGivesBoxesAndDangerFrame() throws Exception {
        start("WHEAT FLOUR");
        DetectedText wheat = waitForWord("wheat");
        assertEquals(RiskLevel.DANGER, wheat.risk);
        Bitmap shot = screen();
        RectF box = activity.binding.cameraOverlay.hitBoxes.get(0).bounds;
        // A pixel 6 px inside the left edge of the first hit box, at the box's vertical centre,
        // must be red, so the box outline is drawn in the danger colour.
        assertTrue(red(shot.getPixel((int) box.left + 6, (int) box.centerY())));
        // x = 1 at mid-height lies on the screen edge, away from the label text, so red there
        // shows the danger frame around the whole view.
        assertTrue(red(shot.getPixel(1, shot.getHeight() / 2)));
    }

    @Test
    public void idleScanSleepsOnLastFrameAndTapWakesIt() throws Exception {
        start();
        // Back-dating the start by 31 s makes the scan look long-running, so the idle check can
        // put the scan to sleep without the test waiting in real time.
        activity.scanStartTime = System.currentTimeMillis() - 31_000L;
        waitFor(() -> activity.isAutoSleep);
        assertEquals(View.VISIBLE, activity.binding.capturedImage.getVisibility());
        // The frozen last frame stays on screen, and its bitmap must not be recycled while it is
        // shown.
        assertFalse(((BitmapDrawable) activity.binding.capturedImage.getDrawable()).getBitmap().isRecycled());
        assertEquals(activity.getString(R.string.sleep_hint), activity.binding.liveHint.getText().toString());
        // A tap anywhere on the overlay wakes the scan. The next lines check that the sleep flag,
        // the analyzer's timedOut flag and the frozen image are all cleared.
        tap(activity.binding.cameraOverlay, 100f, 100f);
        assertFalse(activity.isAutoSleep);
        assertFalse(activity.hybridFrameAnalyzer.timedOut);
        assertEquals(View.GONE, activity.binding.capturedImage.getVisibility());
    }

    @Test
    public void captureFreezesWithPillsAndSecondTapResumes() throws Exception {
        start("WHEAT FLOUR");
        waitFor(() -> activity.binding.preview.getBitmap() != null);
        // The first click freezes the view. Recognition of the frozen frame then fills the overlay
        // words, and the hidden progress indicator marks the end of that work.
        activity.binding.btnCapture.performClick();
        assertTrue(activity.isFrozen);
        waitForWord("wheat");
        waitFor(() -> activity.binding.progressIndicator.getVisibility() == View.GONE);
        assertFalse(activity.binding.cameraOverlay.showRoiGuide);
        assertEquals(View.VISIBLE, activity.binding.capturedImage.getVisibility());
        // A second click on the same button resumes live scanning, brings back the guide and
        // empties the overlay's words.
        activity.binding.btnCapture.performClick();
        assertFalse(activity.isFrozen);
        assertTrue(activity.binding.cameraOverlay.showRoiGuide);
        assertTrue(activity.binding.cameraOverlay.words.isEmpty());
    }

    @Test
    public void failedFreezeSaysSoAndGoesBackToLive() throws Exception {
        start("WHEAT FLOUR");
        // Pausing and stopping halts the live feed, and clearing the preview leaves capture with
        // no frame to freeze, so the capture takes the failure path.
        controller.pause().stop();
        activity.binding.preview.setImageDrawable(null);
        activity.binding.btnCapture.performClick();
        String failed = activity.getString(R.string.freeze_capture_failed);
        waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFrozen);
        assertTrue(activity.binding.cameraOverlay.showRoiGuide);
        // The activity is restarted so that the @After pause, stop and destroy act on a resumed
        // activity.
        controller.start().resume();
    }

    @Test
    public void galleryImageGivesBoxesFitCentred() throws Exception {
        start();
        activity.binding.btnGallery.performClick();
        // The gallery pick is only recorded, not launched, so the test checks its action and type
        // and then supplies the result itself.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // A landscape 1280x720 label is returned as a file URI, standing for an image the user
        // picked.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(label(1280, 720, "RYE BREAD"))));
        assertEquals(RiskLevel.DANGER, waitForWord("rye").risk);
        assertEquals(ImageView.ScaleType.FIT_CENTER, activity.binding.capturedImage.getScaleType());
        screen();
        // Fit-centred, the 1280x720 picture is scaled by 0.5625 to the full width, 405px high from
        // y 437.5; the text starts at x 60 in it.
        RectF box = activity.binding.cameraOverlay.hitBoxes.get(0).bounds;
        // The expected left edge is 60 x 0.5625 = 33.75 px. The 15 px tolerance allows for glyph
        // bearings and the box padding.
        assertEquals(60 * 0.5625f, box.left, 15f);
        // The box must lie inside the 405 px band where the picture is drawn, which holds only if
        // the overlay maps image coordinates through the fit-centre scale and offset.
        assertTrue(box.top > 437.5f && box.bottom < 437.5f + 405);
    }

    /** Taps the word's box, checks the sheet and closes it with its button. */
    private void tapWordAndCheckSheet(DetectedText word, boolean pharmacistLine) {
        // The screen is drawn first so that the overlay's hitBoxes match the current words. The
        // first box is taken as the word's box, which holds only while a single word is found.
        screen();
        RectF box = activity.binding.cameraOverlay.hitBoxes.get(0).bounds;
        // The tap goes to the box centre in overlay coordinates, which is where a user's finger
        // would land on the word.
        tap(activity.binding.cameraOverlay, box.centerX(), box.centerY());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals(activity.getString(R.string.risk_danger_label),
                ((TextView) sheet.findViewById(R.id.tvRiskBadge)).getText().toString());
        assertEquals(word.text, ((TextView) sheet.findViewById(R.id.tvDetectedWord)).getText().toString());
        assertEquals(word.note, ((TextView) sheet.findViewById(R.id.tvExplanation)).getText().toString());
        // The pharmacist reminder is shown only under the pharma category, and it is hidden rather
        // than merely empty otherwise.
        assertEquals(pharmacistLine ? View.VISIBLE : View.GONE, sheet.findViewById(R.id.tvPharmaReminder).getVisibility());
        // Closing through the sheet's own button must dismiss the dialog, as checked next.
        sheet.findViewById(R.id.btnCloseSheet).performClick();
        assertFalse(sheet.isShowing());
    }

    @Test
    public void wordTapOpensSheetWithPharmacistLineOnlyInPharma() throws Exception {
        start("WHEAT FLOUR");
        tapWordAndCheckSheet(waitForWord("wheat"), false);
        activity.findViewById(R.id.rbPharma).performClick();
        // Clearing the words makes the next waitForWord wait for a result found under the pharma
        // category, instead of returning the word found under food.
        activity.binding.cameraOverlay.clearWords();
        tapWordAndCheckSheet(waitForWord("wheat"), true);
        // (5, 5) lies outside every hit box, and a tap that misses all words must start the
        // overlay's pulse.
        tap(activity.binding.cameraOverlay, 5f, 5f);
        assertTrue(activity.binding.cameraOverlay.pulseActive);
    }

    @Test
    public void switchingCategoryChangesAResult() throws Exception {
        start("WHEAT STARCH");
        // The risk under the food category is kept, so that the wait below can tell when any word
        // is rated differently.
        RiskLevel food = waitForWord("wheat starch").risk;
        activity.findViewById(R.id.rbPharma).performClick();
        // The radio button must reach the detector, not only the UI.
        assertEquals(ProductCategory.PHARMA_COSMETICS, activity.glutenDetector.category);
        // The wait passes only once re-analysis rates some word differently, so the same label
        // must score differently in the two categories.
        waitFor(() -> {
            for (DetectedText word : activity.binding.cameraOverlay.words) if (word.risk != food) return true;
            return false;
        });
    }

    @Test
    public void torchTogglesRecoloursAndSaysWhenMissing() throws Exception {
        start();
        activity.binding.btnTorch.performClick();
        assertTrue(activity.boundCamera.torchOn);
        // The torch button's text colour tracks the torch state: the warning colour while on, the
        // primary text colour while off.
        assertEquals(activity.getColor(R.color.risk_warning), activity.binding.btnTorch.getCurrentTextColor());
        activity.binding.btnTorch.performClick();
        assertFalse(activity.boundCamera.torchOn);
        assertEquals(activity.getColor(R.color.text_primary), activity.binding.btnTorch.getCurrentTextColor());
        // Marking the torch unavailable makes the next click show a toast instead of toggling.
        activity.boundCamera.torchAvailable = false;
        activity.binding.btnTorch.performClick();
        assertEquals(activity.getString(R.string.torch_unavailable), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sliderAndPinchChangeZoomAndZoomText() throws Exception {
        start();
        View slider = activity.binding.zoomSlider;
        long t = SystemClock.uptimeMillis();
        // A down-and-up at the slider's centre moves it to about half progress, away from the
        // starting zoom of 1.0x.
        float y = slider.getHeight() / 2f;
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, slider.getWidth() / 2f, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, slider.getWidth() / 2f, y, 0));
        // The zoom text is updated asynchronously, so the test waits for it to leave "1.0x" and
        // then records the text and progress to compare after the pinch.
        waitFor(() -> !"1.0x".equals(activity.binding.zoomText.getText().toString()));
        String sliderZoom = activity.binding.zoomText.getText().toString();
        int progress = activity.binding.zoomSlider.getProgress();
        assertTrue(progress > 0);
        pinch(activity.binding.cameraOverlay);
        // Spreading the fingers must push the slider past the value set by the slider tap, and the
        // text must change with it.
        waitFor(() -> activity.binding.zoomSlider.getProgress() > progress);
        assertFalse(sliderZoom.equals(activity.binding.zoomText.getText().toString()));
    }

    /** Two fingers moving apart on the overlay. */
    private static void pinch(View view) {
        // The gesture is centred on the view. The first finger goes down 50 px left of the centre,
        // and the second joins 50 px right of it.
        long t = SystemClock.uptimeMillis();
        float cx = view.getWidth() / 2f;
        float cy = view.getHeight() / 2f;
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // The first pointer keeps the default id 0, and the second gets id 1, so the two fingers
        // are told apart across events.
        ids[1].id = 1;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx - 50, cy, 0));
        for (int step = 0; step <= 5; step++) {
            // The half-spread d grows 50, 90, 130, 170, 210, 250, so the distance between the
            // fingers grows from 100 px to 500 px over six events 20 ms apart.
            float d = 50 + step * 40;
            MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            at[0].x = cx - d;
            at[1].x = cx + d;
            at[0].y = at[1].y = cy;
            // Pressure and size are set to 1 on both pointers, so the touch points are not
            // zero-pressure contacts.
            at[0].pressure = at[1].pressure = at[0].size = at[1].size = 1f;
            // The first event is a pointer-down whose index bits name pointer 1; every later event
            // is a move carrying both pointers.
            int action = step == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * step, action, 2, ids, at, 0, 0, 1f, 1f, 0, 0, 0, 0));
        }
    }

    @Test
    public void aboutSheetShowsVersionAndItsButtonsSendIntents() throws Exception {
        start();
        activity.binding.btnAbout.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The version line shown in the sheet comes from the app.
        assertEquals("Version 1.0", ((TextView) sheet.findViewById(R.id.tvAboutVersion)).getText().toString());
        sheet.findViewById(R.id.btnPrivacyPolicy).performClick();
        // getNextStartedActivity removes the intent it returns, so each button's intent is checked
        // in order. For the website, peek reads the action before get removes the intent.
        assertEquals("https://app-site.example/privacy-policy.html", shadowOf(activity).getNextStartedActivity().getDataString());
        sheet.findViewById(R.id.btnWebsite).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).peekNextStartedActivity().getAction());
        assertEquals("https://app-site.example", shadowOf(activity).getNextStartedActivity().getDataString());
        sheet.findViewById(R.id.btnContactEmail).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:contact@app-site.example", mail.getDataString());
        // From here on, starting an activity with no matching handler throws, so the contact
        // button must catch that and report that no email app is available.
        shadowOf(activity.getApplication()).checkActivities(true);
        sheet.findViewById(R.id.btnContactEmail).performClick();
        assertEquals(activity.getString(R.string.about_no_email_client), ShadowToast.getTextOfLatestToast());
    }
}
