/*
 * Camera frames enter analyzeFrame, which drops a frame while the analyzer is closed, timed out or
 * frozen, or when it arrives within 250 ms of the last finished analysis. Otherwise it rotates the
 * frame upright, crops it to the centered scan window that computeCropRect maps into bitmap space,
 * and passes the crop to detectText. detectText runs a Tesseract word pass and an ML Kit
 * recognition task on the same crop, then scores and de-duplicates the words from both. It groups
 * them into reading-order lines and lets term-list phases claim words in a fixed priority order
 * through one shared set of used indices. Result rectangles are shifted from crop to frame
 * coordinates before the ResultSink gets them with the frame size, and the volatile flags are
 * checked again after each slow step so a close or timeout during analysis suppresses delivery.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.google.mlkit.vision.text.internal.zzn;
import com.googlecode.tesseract.android.ResultIterator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import kotlin.text.Regex;

/**
 * Frame analyzer that runs Tesseract and ML Kit on a centered crop of each camera frame and
 * matches the recognized words against the detector's term lists. It stops once the scan runs
 * past 30 seconds without user activity, until the scan is reset.
 */
public final class HybridFrameAnalyzer implements FrameAnalyzer {

    /**
     * Once true, analyzeFrame closes frames unanalysed and detectText returns null. It is read
     * again after each slow step, so an analysis already running delivers nothing.
     */
    public volatile boolean closed;
    /**
     * Tesseract wrapper that detectText creates on first use and then reuses for later frames; it
     * stays null until the first analysed frame.
     */
    public volatile TextRecognizer ocrEngine;
    /**
     * Wall-clock time at which the last detectText call returned, not when it started, so the 250
     * ms throttle is measured from the end of the previous analysis.
     */
    public volatile long lastAnalysisTime;
    /**
     * Set by analyzeFrame once the scan has run longer than 30 seconds; from then on every frame
     * is closed unanalysed and the timeout callback is not called again.
     */
    public volatile boolean timedOut;
    // Set while a captured or gallery still is shown: live frames are closed unanalysed.
    public volatile boolean frozen;

    public final GlutenDetector glutenDetector;
    /**
     * ML Kit recognizer built in the constructor; detectText submits one recognition task to it
     * for each analysed frame.
     */
    public final zzn detector;
    /**
     * Returns a PaintPair whose first and second values are the preview width and height, used to
     * place the scan window over the frame.
     */
    public final Supplier sizeSupplier;
    public final MainActivityCallback timeoutCallback;
    /**
     * Returns the scan start time as a Number, which is subtracted from System.currentTimeMillis,
     * so it has to come from the same clock.
     */
    public final Supplier startTimeSupplier;
    public final Context context;
    public final ResultSink resultSink;

    public HybridFrameAnalyzer(Context context, GlutenDetector glutenDetector, StateSupplier previewSizeProvider,
                               StateSupplier startTimeProvider, MainActivityCallback timeoutCallback, ResultSink resultSink) {
        this.glutenDetector = glutenDetector;
        this.sizeSupplier = previewSizeProvider;
        this.startTimeSupplier = startTimeProvider;
        this.timeoutCallback = timeoutCallback;
        this.resultSink = resultSink;
        // Only the application context is kept; detectText passes it to the Tesseract wrapper when
        // it builds the wrapper lazily.
        this.context = context.getApplicationContext();

        RecognizerOptions options = RecognizerOptions.DEFAULT;
        // The recognizer's collaborators come from the shared component runtime: a task created
        // from the default options, the executor taken from the holder's provider, and a usage
        // logger named after the options.
        ComponentHolder componentHolder = (ComponentHolder) ComponentRuntime.getInstance().get(ComponentHolder.class);
        ClientSupplier recognizerTask = componentHolder.registry.create(options);
        ExecutorProvider executorProvider = componentHolder.executorProvider;
        Executor executor = (Executor) executorProvider.value.get();
        UsageLogger usageLogger = TaskSources.create(options.getLoggingName());

        this.detector = new zzn(recognizerTask, executor, usageLogger, options);
    }

    /**
     * Analyzes a single frame using the hybrid pipeline.
     */
    @Override
    public void analyzeFrame(CameraFrame imageProxy) {
        // Each early exit closes the frame itself, because these returns sit outside the try block
        // whose finally clause closes it.
        if (closed || timedOut || frozen) {
            imageProxy.close();
            return;
        }

        long currentTime = System.currentTimeMillis();
        // Example: if the previous analysis returned at 1000 ms, a frame at 1200 ms is dropped and
        // one at 1260 ms is analysed.
        if (currentTime - lastAnalysisTime < 250) { // Throttle to max 4 FPS
            imageProxy.close();
            return;
        }

        Bitmap originalBitmap = null;
        Bitmap rotatedBitmap = null;
        Bitmap cropBitmap = null;

        try {
            int rotationDegrees = imageProxy.imageInfo.getRotationDegrees();
            // The rotation is read from the frame before conversion, and the bitmap is turned by
            // that many degrees so that text is upright for both recognizers.
            originalBitmap = BitmapConverter.toBitmap(imageProxy);

            if (rotationDegrees != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotationDegrees);
                rotatedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), matrix, true);
            } else {
                rotatedBitmap = originalBitmap;
            }
            // When a rotated copy was made, the unrotated source is freed at once and its local is
            // cleared so that the finally block does not recycle it a second time.
            if (rotatedBitmap != originalBitmap) {
                originalBitmap.recycle();
                originalBitmap = null;
            }

            // Returning here still runs the finally block, which recycles the converted bitmap and
            // closes the frame.
            if (closed || timedOut) {
                return;
            }

            // Give up once 30 seconds have passed since the scan started; the callback takes over the bitmap
            long scanStartTime = ((Number) startTimeSupplier.get()).longValue();
            // This runs before the throttle timestamp is updated, so the frame that trips the
            // timeout is never analysed.
            if (currentTime - scanStartTime > 30000L) {
                timedOut = true;
                Bitmap timedOutBitmap = rotatedBitmap;
                // The locals are cleared before the callback so the finally block does not recycle
                // it through either variable (without rotation both hold it).
                rotatedBitmap = null;
                originalBitmap = null;
                // The callback receives the full upright frame, not the crop; the finally block
                // still closes the frame.
                timeoutCallback.invoke(timedOutBitmap);
                return;
            }

            int bitmapWidth = rotatedBitmap.getWidth();
            int bitmapHeight = rotatedBitmap.getHeight();

            // The crop depends on the preview size as well as the frame size, because the scan
            // window is defined in screen proportions.
            PaintPair screenSize = (PaintPair) sizeSupplier.get();
            int screenWidth = ((Number) screenSize.first).intValue();
            int screenHeight = ((Number) screenSize.second).intValue();

            // A null crop means the window could not be mapped to at least 32 pixels on each side,
            // and the whole upright frame is analysed instead.
            Rect cropRect = computeCropRect(bitmapWidth, bitmapHeight, screenWidth, screenHeight);
            if (cropRect != null) {
                cropBitmap = Bitmap.createBitmap(rotatedBitmap, cropRect.left, cropRect.top, cropRect.width(), cropRect.height());
            } else {
                cropBitmap = rotatedBitmap;
            }

            // detectText blocks until both recognizers have finished, or until the 5 second wait
            // for ML Kit fails; a null result means the analyzer was closed.
            List detections = detectText(cropBitmap);
            // The timestamp is set only after a detection call returns normally; an exception
            // skips it, so the next frame is not throttled.
            lastAnalysisTime = System.currentTimeMillis();

            // The flags are checked again here because the detection can take seconds, during
            // which the scan may have been closed or timed out.
            if (!closed && !timedOut && detections != null) {
                if (cropRect != null) {
                    int offsetX = cropRect.left;
                    int offsetY = cropRect.top;
                    ArrayList offsetDetections = new ArrayList(CollectionUtils.sizeOf(detections));
                    Iterator iterator = detections.iterator();
                    while (iterator.hasNext()) {
                        DetectedText rawDetected = (DetectedText) iterator.next();
                        // Detection rectangles are relative to the crop. Example: with the crop at
                        // left 107 and top 435, a word at (10, 5, 50, 25) becomes (117, 440, 157,
                        // 460) in frame coordinates.
                        Rect shiftedRect = new Rect(rawDetected.bounds);
                        shiftedRect.offset(offsetX, offsetY);
                        offsetDetections.add(new DetectedText(rawDetected.text, shiftedRect, rawDetected.risk, rawDetected.note));
                    }
                    detections = offsetDetections;
                }

                // The sink gets the upright frame size, which is the coordinate space of the
                // shifted rectangles.
                resultSink.onResults(detections, bitmapWidth, bitmapHeight);
            }

        } catch (Exception e) {
            // Every failure is only logged, including a timed-out ML Kit task rethrown by
            // detectText, so the frame produces no results and the next frame is tried normally.
            Log.e("HybridFrameAnalyzer", "Hybrid frame analysis failed", e);
        } finally {
            // Without a crop, cropBitmap and rotatedBitmap are the same object, so it is recycled
            // only through rotatedBitmap.
            if (cropBitmap != null && cropBitmap != rotatedBitmap) {
                cropBitmap.recycle();
            }
            if (rotatedBitmap != null) {
                rotatedBitmap.recycle();
            }
            if (originalBitmap != null) {
                originalBitmap.recycle();
            }
            // The frame is closed on every path through the try block, including the timeout
            // hand-off.
            imageProxy.close();
        }
    }

    /**
     * Runs Tesseract and ML Kit on the bitmap, scores the recognized words and matches them
     * against the detector's term lists. Returns null when the analyzer is closed or when
     * called on a disallowed thread.
     */
    public List detectText(Bitmap bitmap) {
        try {
            TextRecognizer tessInstance;
            // The engine is created lazily. The closed flag is read again after construction so
            // that an engine built while the analyzer was closing is released rather than stored.
            if (!closed) {
                tessInstance = ocrEngine;
                if (tessInstance == null) {
                    tessInstance = new TextRecognizer(Objects.requireNonNull(context));
                    if (!closed) {
                        ocrEngine = tessInstance;
                    } else {
                        tessInstance.release();
                        tessInstance = null;
                    }
                }
            } else {
                tessInstance = null;
            }

            // A null engine here only arises from a closed analyzer, and callers treat null as
            // "deliver nothing".
            if (tessInstance == null) {
                return null;
            }

            // The measured duration covers only building the FrameInput and fetching the cached
            // client, and it is reported in the metric below.
            long startTime = SystemClock.elapsedRealtime();
            FrameInput inputImage = new FrameInput(bitmap);
            int imageHeight = bitmap.getHeight();
            int imageWidth = bitmap.getWidth();
            int byteCount = bitmap.getAllocationByteCount();

            OcrRecognizer client;
            // The client comes from a lazily created class-wide cache keyed by a fresh
            // RecognizerKey, so every analyzer shares the same client.
            synchronized (OcrFactory.class) {
                RecognizerKey options = new RecognizerKey();
                synchronized (OcrFactory.class) {
                    ClassCache cache = OcrFactory.cache;
                    if (cache == null) {
                        cache = new ClassCache((byte) 0);
                        OcrFactory.cache = cache;
                    }
                    client = (OcrRecognizer) cache.get(options);
                }
            }

            long durationMs = SystemClock.elapsedRealtime() - startTime;
            MetricKind metricEvent = MetricKind.INPUT_IMAGE_CONSTRUCTION;
            OcrTask modelNameTask = client.modelName;
            long currentMs = SystemClock.elapsedRealtime();
            HashMap eventsMap = client.lastReported;
            // The metric is reported at most once every 30 seconds for each metric kind. Example:
            // after a report at 10,000 ms, a frame at 35,000 ms is skipped and one at 40,001 ms
            // reports again.
            if (eventsMap.get(metricEvent) == null || currentMs - (Long) eventsMap.get(metricEvent) > 30000L) {
                eventsMap.put(metricEvent, currentMs);
                MetricBuilder imageProperties = new MetricBuilder();
                imageProperties.imageType = ImageKind.BITMAP;
                imageProperties.imageFormat = ImageEncoding.BITMAP;
                // Masking with MAX_VALUE clears the sign bit, so the reported sizes and duration
                // are never negative.
                imageProperties.byteCount = byteCount & Integer.MAX_VALUE;
                imageProperties.height = imageHeight & Integer.MAX_VALUE;
                imageProperties.width = imageWidth & Integer.MAX_VALUE;
                imageProperties.durationMs = durationMs & Long.MAX_VALUE;
                imageProperties.rotation = 0;

                ImageStats imageStats = new ImageStats(imageProperties);
                Request request = new Request();
                request.stats = imageStats;
                Payload payload = new Payload(request);

                // The model name is used only if its task has already succeeded; otherwise it is
                // resolved from the client's key, so reporting never waits.
                String modelName = modelNameTask.isSuccessful() ? (String) modelNameTask.getResult() : ModelNames.instance.resolve(client.key);
                TaskScheduler.run(1, new Job(client, payload, modelName));
            }

            zzn recognizer = detector;
            OcrTask ocrTask;
            // Both error branches produce a task that already holds a DetectorException instead of
            // throwing here, so the failure comes out of the later wait.
            synchronized (recognizer) {
                if (recognizer.R.get()) {
                    DetectorException closedError = new DetectorException(14, "This detector is already closed!");
                    ocrTask = new OcrTask();
                    ocrTask.setException(closedError);
                } else if (inputImage.width >= 32 && inputImage.height >= 32) {
                    ocrTask = recognizer.S.a(recognizer.U, new RecognitionCallable(recognizer, inputImage), recognizer.T.S);
                } else {
                    DetectorException sizeError = new DetectorException(3, "InputImage width and height should be at least 32!");
                    ocrTask = new OcrTask();
                    ocrTask.setException(sizeError);
                }
            }

            // Tesseract pass: word-level text with bounding rectangles
            List prioritizedCandidates;
            // The recognition task is created before this Tesseract pass and awaited only after
            // it. The engine lock keeps the pass from running while the engine is released or used
            // elsewhere.
            synchronized (tessInstance.lock) {
                if (tessInstance.initialized && !tessInstance.released) {
                    ArrayList tessWords = new ArrayList();
                    prioritizedCandidates = tessWords;
                    // Tesseract is fed an ARGB_8888 copy drawn with the engine's paint, whatever
                    // config the crop bitmap has.
                    Bitmap argbBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    new Canvas(argbBitmap).drawBitmap(bitmap, 0.0f, 0.0f, tessInstance.paint);
                    try {
                        tessInstance.tessApi.setImage(argbBitmap);
                        // The returned text is discarded. The call runs recognition, and the
                        // result iterator then reads word results from that recognition.
                        tessInstance.tessApi.getUTF8Text();
                        ResultIterator resultIterator = tessInstance.tessApi.getResultIterator();
                        if (resultIterator != null) {
                            try {
                                resultIterator.begin();
                                // begin() places the iterator on the first word, so the do-while
                                // reads it before next() advances.
                                do {
                                    // level 3 is the word level
                                    String wordText = resultIterator.getUTF8Text(3);
                                    String trimmedWord;
                                    if (wordText != null) {
                                        trimmedWord = TextFormatter.trim(wordText).toString();
                                    } else {
                                        trimmedWord = null;
                                    }
                                    if (trimmedWord == null) {
                                        trimmedWord = "";
                                    }
                                    Rect boundingRect = resultIterator.getBoundingRect(3);
                                    // Words that are blank after trimming, or that have no
                                    // bounding rectangle or an empty one, are skipped, so every
                                    // Tesseract candidate has text and a non-empty box.
                                    if (trimmedWord.length() > 0 && boundingRect != null && !boundingRect.isEmpty()) {
                                        tessWords.add(new PaintPair(trimmedWord, boundingRect));
                                    }
                                } while (!tessInstance.released && resultIterator.next(3));
                            } finally {
                                // The native iterator is deleted even when reading a word throws.
                                resultIterator.delete();
                            }
                        }
                        // The engine's image is cleared after each frame, and the ARGB copy is
                        // recycled in the enclosing finally block.
                        tessInstance.tessApi.clear();
                    } finally {
                        argbBitmap.recycle();
                    }
                } else {
                    // An uninitialised or released engine contributes no words, and the ML Kit
                    // words are still used.
                    prioritizedCandidates = EmptyItems.INSTANCE;
                }
            }

            TimeUnit unit = TimeUnit.SECONDS;
            // If Checks.fail returns instead of throwing, detectText returns null on the main
            // thread and on the GoogleApiHandler thread, because blocking on the task there is
            // refused.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                Checks.fail("Must not be called on the main application thread");
                return null;
            }
            Looper thisLooper = Looper.myLooper();
            if (thisLooper != null) {
                String threadName = thisLooper.getThread().getName();
                if ("GoogleApiHandler".equals(threadName)) {
                    Checks.fail("Must not be called on GoogleApiHandler thread.");
                    return null;
                }
            }
            NullChecks.checkNotNull(unit, "TimeUnit must not be null");

            Object taskResult;
            // A task that has already finished, including the pre-failed ones, is read directly
            // without waiting.
            if (ocrTask.isComplete()) {
                taskResult = TaskResults.get(ocrTask);
            } else {
                // The holder is registered as success, failure and cancel listener, so any outcome
                // releases its latch; each flush lets a listener fire at once if the task finished
                // in between.
                LatchHolder holder = new LatchHolder((byte) 16);
                DirectExecutor executor = TaskExecutors.DIRECT;
                ExecutorCallback successCallback = new ExecutorCallback(executor, (SuccessListener) holder);
                ocrTask.listeners.addListener(successCallback);
                ocrTask.flush();
                ExecutorCallback failureCallback = new ExecutorCallback(executor, (FailureListener) holder);
                ocrTask.listeners.addListener(failureCallback);
                ocrTask.flush();
                ExecutorCallback cancelCallback = new ExecutorCallback(executor, (CancelListener) holder);
                ocrTask.listeners.addListener(cancelCallback);
                ocrTask.flush();
                // The wait is limited to 5 seconds. The TimeoutException is rethrown by the catch
                // at the end of the method and logged by analyzeFrame.
                if (!holder.latch.await(5L, unit)) {
                    throw new TimeoutException("Timed out waiting for Task");
                }
                taskResult = TaskResults.get(ocrTask);
            }
            OcrResult ocrResult = (OcrResult) taskResult;

            // A close during the wait discards the ML Kit result.
            if (closed) {
                return null;
            }

            List visionTextBlocks = Collections.unmodifiableList(ocrResult.textBlocks);
            List visionCandidates = GlutenDetector.collectTextWords(visionTextBlocks);

            // Tesseract words go first and ML Kit words after them. That order decides which word
            // survives when the overlap filter sees equal scores.
            int totalSize = visionCandidates.size() + prioritizedCandidates.size();
            ArrayList allCandidates = new ArrayList(totalSize);
            allCandidates.addAll(prioritizedCandidates);
            allCandidates.addAll(visionCandidates);

            ProductCategory category = glutenDetector.category;
            LinkedHashMap cosmeticInciNotes = GlutenDetector.cosmeticInciNotes;
            LinkedHashMap wheatInciNotes = GlutenDetector.wheatInciNotes;
            LinkedHashMap crossedGrainNotes = GlutenDetector.crossedGrainNotes;

            EmptyItems emptyList = EmptyItems.INSTANCE;

            // Without any words, the shared empty list is returned, which the sink receives as no
            // detections.
            if (allCandidates.isEmpty()) {
                return emptyList;
            }

            ArrayList wordsList = new ArrayList();
            Iterator iterator = allCandidates.iterator();
            WordCandidate wordCandidate = null;

            while (iterator.hasNext()) {
                PaintPair rawWord = (PaintPair) iterator.next();
                String text = (String) rawWord.first;
                Rect bounds = (Rect) rawWord.second;

                if (!bounds.isEmpty()) {
                    String normalizedText = GlutenDetector.normalizeText(text);
                    Regex separator = GlutenDetector.separatorPattern;
                    // Separators become spaces, and the trimmed text is the base for both lookup
                    // keys.
                    String spaced = separator.replace(normalizedText, " ");

                    String filteredText = TextFormatter.trim(spaced).toString();
                    int length = filteredText.length();
                    StringBuilder filteredWord = new StringBuilder(length);

                    // Map Latin look-alike characters to their Greek counterparts
                    for (int i = 0; i < filteredText.length(); i++) {
                        char ch = filteredText.charAt(i);
                        char mapped;
                        // The digit '0' gets the same value as 'o', and '1' the same as 'i', so
                        // digits misread for letters produce the same mapped key. Characters not
                        // listed pass through unchanged.
                        if (ch != '0') {
                            if (ch != '1') {
                                if (ch == 'a') {
                                    mapped = 945;
                                } else if (ch == 'b') {
                                    mapped = 946;
                                } else if (ch == 'e') {
                                    mapped = 949;
                                } else if (ch == 'k') {
                                    mapped = 954;
                                } else if (ch == 't') {
                                    mapped = 964;
                                } else if (ch == 962) {
                                    mapped = 963;
                                } else if (ch == 'h') {
                                    mapped = 951;
                                } else if (ch == 'i') {
                                    mapped = 953;
                                } else {
                                    switch (ch) {
                                        case 'm':
                                            mapped = 956;
                                            break;
                                        case 'n':
                                            mapped = 957;
                                            break;
                                        case 'o':
                                            mapped = 959;
                                            break;
                                        case 'p':
                                            mapped = 961;
                                            break;
                                        default:
                                            switch (ch) {
                                                case 'x':
                                                    mapped = 967;
                                                    break;
                                                case 'y':
                                                    mapped = 965;
                                                    break;
                                                case 'z':
                                                    mapped = 950;
                                                    break;
                                                default:
                                                    mapped = ch;
                                                    break;
                                            }
                                    }
                                }
                            } else {
                                mapped = 953;
                            }
                        } else {
                            mapped = 959;
                        }
                        filteredWord.append(mapped);
                    }

                    String greekEquivalentStr = filteredWord.toString();
                    Regex edgePunctuation = GlutenDetector.edgePunctuationPattern;
                    String latinNormalized = edgePunctuation.replace(filteredText, "");
                    // Edge punctuation is stripped from both keys; a word is dropped only when
                    // both keys end up empty.
                    String greekNormalized = edgePunctuation.replace(greekEquivalentStr, "");

                    if (latinNormalized.length() != 0 || greekNormalized.length() != 0) {
                        String primaryKey = TextFormatter.trim(text).toString();
                        // Both keys hold the same trimmed raw text; secondaryKey is the one used
                        // for scoring and script tests.
                        String secondaryKey = TextFormatter.trim(text).toString();

                        int scoreBase = 0;
                        // Base score: 100 for a key in either token table or for a gluten mention
                        // in the raw word, 60 for any dictionary note, otherwise 0.
                        if (!GlutenDetector.glutenTokens.values.containsKey(greekNormalized) && !GlutenDetector.otherTokens.values.containsKey(latinNormalized)) {
                            List tokens = ListUtils.listOfOne(secondaryKey);
                            if (GlutenDetector.hasGlutenMention(tokens)) {
                                scoreBase = 100;
                            } else if (GlutenDetector.findNote(greekNormalized, latinNormalized) != null) {
                                scoreBase = 60;
                            }
                        } else {
                            scoreBase = 100;
                        }

                        boolean hasGreek = false;
                        for (int i = 0; i < secondaryKey.length(); i++) {
                            char ch = secondaryKey.charAt(i);
                            // These ranges are the Unicode Greek and Coptic block (U+0370 to
                            // U+03FF) and the Greek Extended block (U+1F00 to U+1FFF).
                            if (880 <= ch && ch < 1024 || 7936 <= ch && ch < 8192) {
                                hasGreek = true;
                                break;
                            }
                        }

                        boolean hasLatin = false;
                        for (int i = 0; i < secondaryKey.length(); i++) {
                            char ch = secondaryKey.charAt(i);
                            // The upper bounds '[' and '{' are the characters after 'Z' and 'z',
                            // so only ASCII letters count as Latin.
                            if ('A' <= ch && ch < '[' || 'a' <= ch && ch < '{') {
                                hasLatin = true;
                                break;
                            }
                        }

                        // The XOR grants 20 points only to words written in exactly one of the two
                        // scripts; mixed-script words and words with neither script get nothing.
                        if (hasGreek ^ hasLatin) {
                            scoreBase += 20;
                        }

                        // Length adds at most 15 points. Example: a 5-letter Latin-only word found
                        // in a token table scores 100 + 20 + 5 = 125.
                        wordCandidate = new WordCandidate(primaryKey, bounds, greekNormalized, latinNormalized, Math.min(secondaryKey.length(), 15) + scoreBase);
                    } else {
                        wordCandidate = null;
                    }
                } else {
                    wordCandidate = null;
                }

                if (wordCandidate != null) {
                    wordsList.add(wordCandidate);
                }
            }

            if (wordsList.isEmpty()) {
                return emptyList;
            }

            // Drop overlapping words, keeping the higher-scored one
            ArrayList uniqueWords = new ArrayList();
            // Each candidate is compared with the words kept so far, in input order, and the first
            // overlapping kept word decides its fate. This makes the loop quadratic in the number
            // of words.
            if (wordsList.size() > 1) {
                Iterator wordsIterator = wordsList.iterator();
                while (wordsIterator.hasNext()) {
                    WordCandidate candidate = (WordCandidate) wordsIterator.next();
                    boolean replaced = false;
                    boolean dropped = false;

                    for (int i = 0; i < uniqueWords.size(); i++) {
                        WordCandidate existing = (WordCandidate) uniqueWords.get(i);
                        Rect rectExisting = existing.bounds;
                        Rect rectCandidate = candidate.bounds;

                        int left = Math.max(rectExisting.left, rectCandidate.left);
                        int top = Math.max(rectExisting.top, rectCandidate.top);
                        int right = Math.min(rectExisting.right, rectCandidate.right);
                        int bottom = Math.min(rectExisting.bottom, rectCandidate.bottom);

                        float overlap = 0.0f;
                        if (right > left && bottom > top) {
                            float intersectionArea = (float) (right - left) * (bottom - top);
                            float areaExisting = (float) rectExisting.width() * rectExisting.height();
                            float areaCandidate = (float) rectCandidate.width() * rectCandidate.height();
                            float minArea = Math.min(areaExisting, areaCandidate);
                            // Overlap is the intersection divided by the smaller box. Example: a
                            // 40x20 box lying inside a 100x20 box gives 800 / 800 = 1.0, so the
                            // two are treated as one word.
                            if (minArea > 0.0f) {
                                overlap = intersectionArea / minArea;
                            }
                        }

                        if (overlap > 0.5f) {
                            // A strictly higher score takes the kept word's slot. On a tie the
                            // earlier word stays, which favours Tesseract words over ML Kit words.
                            if (candidate.score > existing.score) {
                                uniqueWords.set(i, candidate);
                                dropped = true;
                            } else {
                                dropped = true;
                            }
                            replaced = true;
                            break;
                        }
                    }

                    if (!replaced && !dropped) {
                        uniqueWords.add(candidate);
                    }
                }
            } else {
                // A single word needs no overlap check and is used as is.
                uniqueWords = wordsList;
            }

            int sortedListSize = uniqueWords.size();
            List sortedWords = IterableUtils.sortedWith(uniqueWords, new WordComparator((byte) 5));
            ArrayList linesList = new ArrayList();
            List currentLine = null;
            float lastCenterY = 0.0f;
            float averageHeight = 0.0f;

            // Group words into lines by vertical center
            Iterator sortedIterator = sortedWords.iterator();
            while (sortedIterator.hasNext()) {
                WordCandidate word = (WordCandidate) sortedIterator.next();
                float centerY = word.bounds.centerY();
                float wordHeight = (float) word.bounds.height();
                // The height floor of 1 keeps the grouping tolerance above zero for boxes with no
                // height.
                if (wordHeight < 1.0f) {
                    wordHeight = 1.0f;
                }

                if (currentLine == null) {
                    currentLine = ListUtils.mutableListOf(new WordCandidate[]{word});
                    linesList.add(currentLine);
                    lastCenterY = centerY;
                    averageHeight = wordHeight;
                } else {
                    // Example: a line centred at 100 with average height 20 and a new word of
                    // height 18 centred at 110 gives a tolerance of 12. The distance is 10, so the
                    // word joins and the line centre becomes (100 + 110) / 2 = 105.
                    float maxHeight = Math.max(averageHeight, wordHeight) * 0.6f;
                    float distance = Math.abs(centerY - lastCenterY);
                    if (distance <= maxHeight) {
                        currentLine.add(word);
                        float count = (float) currentLine.size();
                        // The line centre and height are running means over its words, so the
                        // tolerance follows the whole line and not just its first word.
                        lastCenterY = ((lastCenterY * (count - 1.0f)) + centerY) / count;
                        averageHeight = ((averageHeight * (count - 1.0f)) + wordHeight) / count;
                    } else {
                        currentLine = ListUtils.mutableListOf(new WordCandidate[]{word});
                        linesList.add(currentLine);
                        lastCenterY = centerY;
                        averageHeight = wordHeight;
                    }
                }
            }

            ArrayList flatSortedWords = new ArrayList(sortedListSize);
            Iterator linesIterator = linesList.iterator();
            while (linesIterator.hasNext()) {
                List lineWords = (List) linesIterator.next();
                if (lineWords.size() > 1) {
                    // Sort line words horizontally
                    Collections.sort(lineWords, new WordComparator((byte) 4));
                }
                // Lines are flattened in the order they were formed, and positions in this list
                // are the indices that every matching phase below records in usedIndices.
                flatSortedWords.addAll(lineWords);
            }

            // Initialize results detected list and used indices tracker
            ArrayList finalResults = new ArrayList();
            // Each phase below skips indices already in this set and adds those it consumes, so a
            // word claimed by an earlier phase is never matched again.
            LinkedHashSet usedIndices = new LinkedHashSet();

            // Feature flags based on active Product Category
            boolean isFood = (category == ProductCategory.FOOD);
            boolean isPharma = (category == ProductCategory.PHARMA_COSMETICS);

            // Certified codes spanning two words or one word
            List spanSizes = ListUtils.listOf(new Integer[]{2, 1});
            Iterator spanIterator = spanSizes.iterator();
            while (spanIterator.hasNext()) {
                int span = ((Number) spanIterator.next()).intValue();
                if (flatSortedWords.size() < span) continue;

                int start = 0;
                while (start <= flatSortedWords.size() - span) {
                    if (GlutenDetector.isAnyUsed(start, span, usedIndices)) {
                        start++;
                        continue;
                    }

                    IndexRange range = RangeUtils.until(0, span);
                    int rangeSize = CollectionUtils.sizeOf(range);
                    ArrayList rangeWords = new ArrayList(rangeSize);
                    IndexIterator rangeIterator = range.iterator();
                    while (rangeIterator.hasNext) {
                        rangeWords.add(((WordCandidate) flatSortedWords.get(rangeIterator.nextInt() + start)).text);
                    }

                    if (!rangeWords.isEmpty()) {
                        // Each window is tested twice: with its words joined by spaces and with
                        // them run together, so a code split by OCR still matches.
                        String joined = IterableUtils.joinToString(rangeWords, " ", null, null, null, 62);
                        String normalizedName = GlutenDetector.normalizeText(joined);
                        Regex edgePunctuation = GlutenDetector.edgePunctuationPattern;
                        String spacedTrimmed = edgePunctuation.replace(normalizedName, "");

                        String concatenated = IterableUtils.joinToString(rangeWords, "", null, null, null, 62);
                        String concatenatedNormalized = GlutenDetector.normalizeText(concatenated);
                        String concatenatedTrimmed = edgePunctuation.replace(concatenatedNormalized, "");

                        if (GlutenDetector.isCertifiedCode(rangeWords.size(), spacedTrimmed)
                                || GlutenDetector.isCertifiedCode(rangeWords.size(), concatenatedTrimmed)) {
                            for (int k = 0; k < span; k++) {
                                usedIndices.add(start + k);
                            }
                            // After a match the scan jumps past the window, and the reserved
                            // indices also keep later windows from overlapping it.
                            start += span;
                            continue;
                        }
                    }
                    start++;
                }
            }

            // Multi-word phrase matches, longest first
            List priority1Spans = ListUtils.listOf(new Integer[]{5, 4, 3, 2});
            Iterator priority1Iterator = priority1Spans.iterator();
            while (priority1Iterator.hasNext()) {
                int span = ((Number) priority1Iterator.next()).intValue();
                if (isPharma) {
                    List phraseList = (List) crossedGrainNotes.get(span);
                    GlutenDetector.matchPhrases(flatSortedWords, span, phraseList == null ? emptyList : phraseList, usedIndices, finalResults, true);
                }
                if (isFood) {
                    List phraseList = (List) wheatInciNotes.get(span);
                    GlutenDetector.matchPhrases(flatSortedWords, span, phraseList == null ? emptyList : phraseList, usedIndices, finalResults, true);
                }
                List phraseList2 = (List) cosmeticInciNotes.get(span);
                GlutenDetector.matchPhrases(flatSortedWords, span, phraseList2 == null ? emptyList : phraseList2, usedIndices, finalResults, true);
            }

            // Food only: crossed grain label spanning up to four words
            if (isFood) {
                List smallerSpans = ListUtils.listOf(new Integer[]{4, 3, 2, 1});
                Iterator smallerIterator = smallerSpans.iterator();
                while (smallerIterator.hasNext()) {
                    int span = ((Number) smallerIterator.next()).intValue();
                    if (flatSortedWords.size() < span) continue;

                    int start = 0;
                    while (start <= flatSortedWords.size() - span) {
                        if (GlutenDetector.isAnyUsed(start, span, usedIndices)) {
                            start++;
                            continue;
                        }

                        IndexRange range = RangeUtils.until(0, span);
                        int rangeSize = CollectionUtils.sizeOf(range);
                        ArrayList rangeWords = new ArrayList(rangeSize);
                        IndexIterator rangeIterator = range.iterator();
                        while (rangeIterator.hasNext) {
                            rangeWords.add(((WordCandidate) flatSortedWords.get(rangeIterator.nextInt() + start)).text);
                        }

                        // The food-only pass slides windows of four down to one word and reports
                        // any window whose words contain a gluten mention.
                        if (GlutenDetector.hasGlutenMention(rangeWords)) {
                            // The reported box is the union of the window's boxes, and the text is
                            // the words joined by single spaces.
                            Rect unionBounds = new Rect(((WordCandidate) flatSortedWords.get(start)).bounds);
                            StringBuilder matchedTextBuilder = new StringBuilder(((WordCandidate) flatSortedWords.get(start)).text);
                            usedIndices.add(start);

                            for (int j = 1; j < span; j++) {
                                usedIndices.add(start + j);
                                unionBounds.union(((WordCandidate) flatSortedWords.get(start + j)).bounds);
                                matchedTextBuilder.append(' ');
                                matchedTextBuilder.append(((WordCandidate) flatSortedWords.get(start + j)).text);
                            }

                            String matchedText = matchedTextBuilder.toString();
                            String greekNote = "\u0395\u03c0\u03af\u03c3\u03b7\u03bc\u03bf\u03c2 \u03ba\u03c9\u03b4\u03b9\u03ba\u03cc\u03c2 \u03c0\u03b9\u03c3\u03c4\u03bf\u03c0\u03bf\u03af\u03b7\u03c3\u03b7\u03c2 \u0394\u03b9\u03b1\u03b3\u03c1\u03b1\u03bc\u03bc\u03ad\u03bd\u03bf\u03c5 \u03a3\u03c4\u03b1\u03c7\u03c5\u03bf\u03cd (AOECS Crossed Grain \u2014 < 20 ppm)";
                            // Each window found this way is reported with risk SAFE and the fixed
                            // note above.
                            finalResults.add(new DetectedText(matchedText, unionBounds, RiskLevel.SAFE, greekNote));
                            start += span;
                        } else {
                            start++;
                        }
                    }
                }
            }

            // Single word matches
            if (isPharma) {
                List monoGlutenNotes = (List) crossedGrainNotes.get(1);
                GlutenDetector.matchPhrases(flatSortedWords, 1, monoGlutenNotes == null ? emptyList : monoGlutenNotes, usedIndices, finalResults, true);
            }
            if (isFood) {
                List monoGlutenNotes = (List) wheatInciNotes.get(1);
                GlutenDetector.matchPhrases(flatSortedWords, 1, monoGlutenNotes == null ? emptyList : monoGlutenNotes, usedIndices, finalResults, true);
            }
            List monoCosmeticNotes = (List) cosmeticInciNotes.get(1);
            GlutenDetector.matchPhrases(flatSortedWords, 1, monoCosmeticNotes == null ? emptyList : monoCosmeticNotes, usedIndices, finalResults, true);

            // May-contain phrases: their words are reserved, not reported
            List abbrevSpans = ListUtils.listOf(new Integer[]{3, 2, 1});
            Iterator abbrevIterator = abbrevSpans.iterator();
            while (abbrevIterator.hasNext()) {
                int span = ((Number) abbrevIterator.next()).intValue();
                List abbrevList = (List) GlutenDetector.mayContainNotes.get(span);
                // This is the only call that passes false, so these matches claim their indices
                // without adding results, as the comment above says.
                GlutenDetector.matchPhrases(flatSortedWords, span, abbrevList == null ? emptyList : abbrevList, usedIndices, finalResults, false);
            }

            // Remaining three- and two-word term lists
            List syrupSpans = ListUtils.listOf(new Integer[]{3, 2});
            Iterator syrupIterator = syrupSpans.iterator();
            while (syrupIterator.hasNext()) {
                int span = ((Number) syrupIterator.next()).intValue();
                if (isPharma) {
                    List syrupList = (List) GlutenDetector.starchInciNotes.get(span);
                    GlutenDetector.matchPhrases(flatSortedWords, span, syrupList == null ? emptyList : syrupList, usedIndices, finalResults, true);
                }
                List safeList = (List) GlutenDetector.glutenFreeLabelNotes.get(span);
                GlutenDetector.matchPhrases(flatSortedWords, span, safeList == null ? emptyList : safeList, usedIndices, finalResults, true);
                if (isPharma) {
                    List crossedList = (List) GlutenDetector.safeStarchNotes.get(span);
                    GlutenDetector.matchPhrases(flatSortedWords, span, crossedList == null ? emptyList : crossedList, usedIndices, finalResults, true);
                }
                List glutenList = (List) GlutenDetector.glutenContainingNotes.get(span);
                GlutenDetector.matchPhrases(flatSortedWords, span, glutenList == null ? emptyList : glutenList, usedIndices, finalResults, true);
            }

            // Single token fallbacks
            int i = 0;
            int endIndex = flatSortedWords.size();
            while (i < endIndex) {
                if (!usedIndices.contains(i)) {
                    WordCandidate singleWord = (WordCandidate) flatSortedWords.get(i);
                    String greekKey = singleWord.greekKey;
                    String latinKey = singleWord.latinKey;
                    Regex tokenSeparator = GlutenDetector.whitespacePattern;

                    ScriptMatch dictionaryNote = GlutenDetector.findNote(greekKey, latinKey);

                    if (dictionaryNote == null) {
                        // Retry token by token, preferring a danger match over a warning
                        Iterable variantPrimaries = tokenSeparator.split(greekKey, 0);
                        ArrayList variantPrimariesList = new ArrayList();
                        for (Object item : variantPrimaries) {
                            if (((String) item).length() > 0) {
                                variantPrimariesList.add(item);
                            }
                        }
                        Iterable variantSecondaries = tokenSeparator.split(latinKey, 0);
                        ArrayList variantSecondariesList = new ArrayList();
                        for (Object item : variantSecondaries) {
                            if (((String) item).length() > 0) {
                                variantSecondariesList.add(item);
                            }
                        }

                        // Token retries happen only when a key splits into at least two parts.
                        // Tokens are paired by position, and a missing token on the shorter side
                        // becomes an empty string.
                        int maxVariants = Math.max(variantPrimariesList.size(), variantSecondariesList.size());
                        if (maxVariants > 1) {
                            ScriptMatch bestNote = null;
                            for (int k = 0; k < maxVariants; k++) {
                                String pKey = k < variantPrimariesList.size() ? (String) variantPrimariesList.get(k) : "";
                                String sKey = k < variantSecondariesList.size() ? (String) variantSecondariesList.get(k) : "";

                                ScriptMatch note = GlutenDetector.findNote(pKey, sKey);
                                RiskLevel riskLevel = (note != null) ? note.risk : null;

                                // The first DANGER token wins outright. Otherwise the first
                                // WARNING token is kept, and tokens with any other risk level are
                                // ignored.
                                if (riskLevel == RiskLevel.DANGER) {
                                    bestNote = note;
                                    break;
                                }

                                if (riskLevel == RiskLevel.WARNING && bestNote == null) {
                                    bestNote = note;
                                }
                            }
                            dictionaryNote = bestNote;
                        } else {
                            dictionaryNote = null;
                        }
                    }

                    if (dictionaryNote != null) {
                        usedIndices.add(i);
                        // A fallback match is reported with the word's own text and box and with
                        // the risk and note of the dictionary entry.
                        finalResults.add(new DetectedText(singleWord.text, singleWord.bounds, dictionaryNote.risk, dictionaryNote.note));
                    }
                }
                i++;
            }

            // Results appear in phase order rather than reading order, because each phase appends
            // its matches to the same list.
            return finalResults;
        } catch (Throwable thrown) {
            // Any failure, checked or not, leaves the method unchanged and unwrapped, and
            // analyzeFrame's catch logs it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Maps the centered scan window (88% x 32% of the screen) to bitmap coordinates;
     * returns null when the result is smaller than 32 pixels on a side.
     */
    public static Rect computeCropRect(int bitmapWidth, int bitmapHeight, int screenWidth, int screenHeight) {
        // Zero or negative sizes give null, so the caller falls back to the whole frame.
        if (bitmapWidth <= 0 || bitmapHeight <= 0 || screenWidth <= 0 || screenHeight <= 0) {
            return null;
        }

        float screenWidthFloat = (float) screenWidth;
        float bitmapWidthFloat = (float) bitmapWidth;
        float screenHeightFloat = (float) screenHeight;
        float bitmapHeightFloat = (float) bitmapHeight;

        // The larger ratio scales the bitmap to fill the screen, with the overflow split evenly on
        // both sides. Example: a 720x1280 bitmap on a 1080x2400 screen gives a scale of 1.875,
        // offsetX of -135 and offsetY of 0.
        float scale = Math.max(screenWidthFloat / bitmapWidthFloat, screenHeightFloat / bitmapHeightFloat);
        float offsetX = (screenWidthFloat - bitmapWidthFloat * scale) / 2.0f;
        float offsetY = (screenHeightFloat - bitmapHeightFloat * scale) / 2.0f;

        float previewCropWidth = screenWidthFloat * 0.88f;
        float previewCropHeight = screenHeightFloat * 0.32f;
        float previewCropLeft = (screenWidthFloat - previewCropWidth) / 2.0f;
        float previewCropTop = (screenHeightFloat - previewCropHeight) / 2.0f;

        // Screen points map back through (point - offset) / scale. In the example the window
        // (64.8, 816) to (1015.2, 1584) becomes the rectangle (107, 435, 613, 845), which is
        // 506x410 pixels.
        int left = RangeUtils.coerceIn(RoundingUtils.roundToInt((previewCropLeft - offsetX) / scale), 0, bitmapWidth - 1);
        int top = RangeUtils.coerceIn(RoundingUtils.roundToInt((previewCropTop - offsetY) / scale), 0, bitmapHeight - 1);
        // Clamping right and bottom to at least one past left and top keeps the rectangle from
        // being empty or inverted before the size check.
        int right = RangeUtils.coerceIn(RoundingUtils.roundToInt(((previewCropWidth + previewCropLeft) - offsetX) / scale), left + 1, bitmapWidth);
        int bottom = RangeUtils.coerceIn(RoundingUtils.roundToInt(((previewCropHeight + previewCropTop) - offsetY) / scale), top + 1, bitmapHeight);

        // The 32 pixel minimum matches the smallest input the ML Kit recognizer accepts in
        // detectText.
        if (right - left < 32 || bottom - top < 32) {
            return null;
        }
        return new Rect(left, top, right, bottom);
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the original throwable is rethrown unchanged; the
        // return type lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
