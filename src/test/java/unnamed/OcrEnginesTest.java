/*
 * Runs HybridFrameAnalyzer with a real GlutenDetector on white bitmaps that carry a Greek and a
 * Latin ingredient line, and checks that only the gluten words come out, each boxed where it was
 * drawn. analyzer() gives it a fixed screen size, the current time as scan start and a sink that
 * appends each result and its frame size to sunk and sunkSizes. Work that waits on ML Kit is run
 * through offMainThread, because the analyzer refuses that wait on the main thread. A test can
 * learn whether ML Kit found text only through the UsageLogger lines that mlKitFoundText reads
 * from ShadowLog.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class OcrEnginesTest {
    /**
     * Only the first Greek word and "barley" are expected as hits; the other words in the two
     * lines must not be reported.
     */
    private static final String GREEK = "ΣΙΤΑΡΙ, ζάχαρη";
    private static final String LATIN = "sugar, barley";
    /**
     * The left margin shared by both lines; drawn() measures from it.
     */
    private static final int X = 30;

    /**
     * One paint serves both label() and drawn(), so the expected boxes are measured with the same
     * font and size used to draw.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Each sink call adds one list here and one "widthxheight" string to sunkSizes, so matching
     * indices describe the same call.
     */
    private final List<List> sunk = new ArrayList<>();
    private final List<String> sunkSizes = new ArrayList<>();

    public OcrEnginesTest() {
        paint.setColor(Color.BLACK);
        paint.setTextSize(30);
    }

    /**
     * Each test gets a fresh analyzer over the shared sink lists. The size supplier returns a new
     * PaintPair with the given screen size on every call.
     */
    private HybridFrameAnalyzer analyzer(int screenWidth, int screenHeight) {
        StateSupplier size = () -> new PaintPair(screenWidth, screenHeight);
        StateSupplier start = System::currentTimeMillis;
        ResultSink sink = (detections, width, height) -> {
            sunk.add(detections);
            sunkSizes.add(width + "x" + height);
        };
        return new HybridFrameAnalyzer(RuntimeEnvironment.getApplication(), new GlutenDetector(), size, start, null, sink);
    }

    /** A white label with a Greek and an English ingredient line at the given baselines. */
    private Bitmap label(int width, int height, int greekBaseline, int latinBaseline) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawText(GREEK, X, greekBaseline, paint);
        canvas.drawText(LATIN, X, latinBaseline, paint);
        return bitmap;
    }

    /** Where the word was drawn. */
    private Rect drawn(String line, String word, int baseline) {
        // The word's left edge is X plus the width of the text before it. The top is the baseline
        // plus the negative ascent, and the bottom is the baseline plus the descent. The extra
        // pixel on the right makes up for the cast dropping the fraction of measureText.
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        int left = X + (int) paint.measureText(line, 0, line.indexOf(word));
        return new Rect(left, baseline + metrics.ascent, left + (int) paint.measureText(word) + 1, baseline + metrics.descent);
    }

    /** The hits are the gluten words alone, one a line, each box on the word it names. */
    private void assertHits(List detections, Rect greek, Rect latin) {
        // Exactly two hits. The list is printed on failure so that an extra or missing word can be
        // seen.
        assertEquals(String.valueOf(detections), 2, detections.size());
        for (Object item : detections) {
            DetectedText hit = (DetectedText) item;
            // Chosen by line, not by spelling, so that small OCR differences do not matter.
            Rect expected = hit.bounds.centerY() < greek.bottom ? greek : latin;
            // A 4 px margin on every side allows for rounding. Requiring more than half the
            // expected width rejects a box around only a fragment of the word.
            Rect slack = new Rect(expected);
            slack.inset(-4, -4);
            assertTrue(hit + " not on " + expected, slack.contains(hit.bounds) && hit.bounds.width() * 2 > expected.width());
        }
    }

    /**
     * True once any UsageLogger line reports one or more recognised text blocks; a count of 0 does
     * not match.
     */
    private static boolean mlKitFoundText() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UsageLogger")) {
            if (item.msg.matches(".*recognized [1-9]\\d* text blocks.*")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the work on a fresh single thread and waits up to 60 s. An exception thrown by the work
     * arrives wrapped in ExecutionException, and shutdown in finally lets the thread end either
     * way.
     */
    private static <T> T offMainThread(Callable<T> work) throws Exception {
        ExecutorService thread = Executors.newSingleThreadExecutor();
        try {
            return thread.submit(work).get(60, TimeUnit.SECONDS);
        } finally {
            thread.shutdown();
        }
    }

    @Test
    public void refusedCallsReturnNull() {
        HybridFrameAnalyzer analyzer = analyzer(100, 100);
        Bitmap blank = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // The test thread is the main thread, where the wait on ML Kit is refused.
        assertNull(analyzer.detectText(blank));
        // With the closed flag set, detectText also returns null, even before any main-thread
        // check would matter.
        analyzer.closed = true;
        assertNull(analyzer.detectText(blank));
    }

    @Test
    public void mlKitErrorsReachTheCaller() throws Exception {
        HybridFrameAnalyzer analyzer = analyzer(100, 100);
        // Blank bitmaps of 31x40 and 40x40 are used. The second call runs after the detector is
        // closed, and each case must surface its own DetectorException code.
        assertEquals(3, detectorErrorCode(analyzer, Bitmap.createBitmap(31, 40, Bitmap.Config.ARGB_8888)));
        analyzer.detector.close();
        assertEquals(14, detectorErrorCode(analyzer, Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
    }

    private static int detectorErrorCode(HybridFrameAnalyzer analyzer, Bitmap bitmap) throws Exception {
        try {
            offMainThread(() -> analyzer.detectText(bitmap));
        } catch (ExecutionException thrown) {
            // The executor's ExecutionException wraps a second ExecutionException from the awaited
            // ML Kit task, and that one's cause carries the code. An instanceof failure prints the
            // actual cause.
            Throwable awaited = thrown.getCause();
            assertTrue(String.valueOf(awaited), awaited instanceof ExecutionException);
            return ((DetectorException) awaited.getCause()).code;
        }
        // Reached only when detectText returned normally.
        throw new AssertionError("no error");
    }

    @Test
    public void analyzeFrameGivesBoxesInTheUprightFrameAndClosesEveryFrame() throws Exception {
        // The screen size matches the label, so sunkSizes shows whether the sink gets the upright
        // size or the sensor's 300x400.
        HybridFrameAnalyzer analyzer = analyzer(400, 300);
        Bitmap upright = label(400, 300, 140, 184);
        Matrix turn = new Matrix();
        // Rotating the 400x300 label by 270 degrees gives a 300x400 bitmap, so the frame's 90 must
        // be applied to get back the drawn layout.
        turn.postRotate(270);
        // The sensor gives the label turned a quarter left; the frame says to turn it 90 degrees right.
        CameraFrame frame = new CameraFrame(Bitmap.createBitmap(upright, 0, 0, 400, 300, turn, true), 90);

        // analyzeFrame runs off the main thread because it waits on ML Kit. It returns only after
        // the sink call, so the assertions below see the result.
        offMainThread(() -> {
            analyzer.analyzeFrame(frame);
            return null;
        });
        // A frame right after an analysis is throttled.
        CameraFrame throttled = new CameraFrame(upright, 0);
        // This call runs on the test thread and closes the frame without analysis, so nothing is
        // added to sunk.
        analyzer.analyzeFrame(throttled);

        assertTrue(frame.isClosed());
        // One sink call, sized 400x300, which is the upright size and not the rotated bitmap's
        // 300x400.
        assertEquals(List.of("400x300"), sunkSizes);
        // The expected boxes use the baselines 140 and 184 passed to label(), so the hit boxes are
        // in upright coordinates.
        assertHits(sunk.get(0), drawn(GREEK, "ΣΙΤΑΡΙ", 140), drawn(LATIN, "barley", 184));
        // Greek letters come only from Tesseract (the ML Kit model reads Latin script); ML Kit logs what it found.
        assertTrue(mlKitFoundText());
        // A closed analyzer takes no frame.
        analyzer.closed = true;
        // A closed analyzer must still close the frame it is given.
        CameraFrame late = new CameraFrame(upright, 0);
        analyzer.analyzeFrame(late);
        // A frame that cannot be read fails inside the analysis.
        Bitmap gone = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // Recycling makes the bitmap unreadable, so the analysis fails inside analyzeFrame.
        gone.recycle();
        CameraFrame broken = new CameraFrame(gone, 0);
        // A fresh analyzer is used so that neither throttling nor the closed flag stops the broken
        // frame before it is read.
        analyzer(400, 300).analyzeFrame(broken);

        // Throttled, refused and failing frames are all closed, and none adds to sunk.
        assertTrue(throttled.isClosed() && late.isClosed() && broken.isClosed());
        assertEquals(1, sunk.size());
    }
}
