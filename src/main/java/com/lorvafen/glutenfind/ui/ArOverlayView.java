package com.lorvafen.glutenfind.ui;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.RangeUtils;
import unnamed.EmptyItems;
import unnamed.DetectedText;
import unnamed.PulseUpdateListener;
import unnamed.WordHitBox;
import unnamed.EmptyTapListener;
import unnamed.PinchListener;
import unnamed.PaintPair;
import kotlin.NoWhenBranchMatchedException;
import unnamed.TextFormatter;
import unnamed.ObjectFunction;
import unnamed.RiskLevel;

/**
 * The AR overlay drawn on top of the live camera preview.
 *
 * <p>While the ROI guide is shown it dims the feed around the region of interest, frames it with
 * L-shaped corner brackets and sweeps a scan line through it. Every detected word is outlined in
 * its risk colour; with the guide hidden (result mode) each word also gets a label pill. Any
 * dangerous word turns on a red danger screen around the whole view.
 */
public final class ArOverlayView extends View {

    // Locale used to upper-case the label text.
    public static final Locale LABEL_LOCALE = Locale.forLanguageTag("el");

    /**
     * Field initialisers run after the super constructor, so density is ready before the
     * constructor body derives every size from it.
     */
    public final float density = getResources().getDisplayMetrics().density;

    // Paints.
    public final Paint dimPaint;            // flat translucent band around the ROI
    public final Paint roiBorderPaint;      // thin border of the ROI (idle guide)
    public final Paint cornerPaint;         // L brackets framing the ROI
    // Animated scanning line travelling vertically through the ROI.
    public final Paint scanGradientPaint;   // soft glow (vertical linear gradient)
    public final Paint scanLinePaint;       // the crisp core of the scan line
    // Danger screen: a wide translucent red band along the view edges + a red frame + a thin inner
    // red border.
    public final Paint dangerFillPaint;
    public final Paint dangerFramePaint;
    public final Paint dangerBorderPaint;
    public final Paint pulseOuterPaint;
    public final Paint pulseInnerPaint;
    public final Paint dangerBoxFillPaint;
    public final Paint dangerBoxStrokePaint;
    public final Paint cautionFillPaint;
    public final Paint cautionStrokePaint;
    public final Paint safeFillPaint;
    public final Paint safeStrokePaint;
    public final Paint dangerLabelPaint;
    public final Paint cautionLabelPaint;
    public final Paint safeLabelPaint;
    public final TextPaint labelTextPaint;

    // ROI (region of interest), in view coordinates. Computed by computeRoi.
    public final RectF roiRect = new RectF();

    // True while the ROI guide is shown. When false (result mode) each word also gets a label pill.
    // Default true.
    public boolean showRoiGuide = true;

    // How the camera frame maps onto this view. false (the default) CROPS the frame to fill the
    // view; true shows the WHOLE frame letterboxed inside it with no crop.
    public boolean useFitCenter = false;

    // Detected words in source-frame pixel coordinates, paired with the frame size.
    public List<DetectedText> words = EmptyItems.INSTANCE;
    public int sourceWidth;
    public int sourceHeight;
    // On-screen box + detected word per rendered box, updated each frame. Used for tap hit-testing.
    public final ArrayList<WordHitBox> hitBoxes = new ArrayList<>();

    // Pinch-zoom callback.
    public ObjectFunction pinchZoomListener;
    public final ScaleGestureDetector scaleDetector;
    public boolean multiTouch;          // a pinch happened this gesture → don't treat the release as a tap

    // Tap callbacks: a tap on a word reports the word, a tap on no word reports the tap position.
    // Both fire only on a clean TAP, never a drag/pinch.
    public ObjectFunction onWordClicked;
    public EmptyTapListener emptyTapListener;

    // Tap discrimination, so a drag/pinch never fires as a tap.
    public final int touchSlop;
    public float downX, downY;
    public DetectedText pressedWord;
    public boolean pressedEmpty;

    public long pulseStartTime;
    public boolean pulseActive;
    public float pulseX, pulseY;

    // Animated scan-line: 0 = top of the band → 1 = bottom; loops with REVERSE for a calm up/down
    // scan. scanLineAnimator drives scanFraction.
    public ValueAnimator scanLineAnimator;
    public float scanFraction;

    // Geometry (density-scaled).
    public final float wordCornerRadius;
    public final float boxPadding;
    public final float cornerLength;
    public final float scanInset;      // horizontal inset of the scan line inside the ROI
    public final float scanHalfHeight; // vertical half-extent of the glow band around the scan line
    public final float labelCornerRadius;
    public final float labelPadding;
    public final float labelVerticalPadding;
    public final float labelGap;
    public final RectF labelRect = new RectF();
    public final float pulseMaxRadius;
    public final float pulseMinRadius;

    public ArOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // 11sp also follows the user's font-size setting, unlike the dp-based geometry below.
        float labelTextSizePx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 11f, getResources().getDisplayMetrics());

        wordCornerRadius = 8f * density;
        boxPadding = 4f * density;
        cornerLength = 24f * density;
        float bandInset = 6f * density;
        scanInset      = bandInset;          // scan line sweeps inside the ROI's left/right
        scanHalfHeight = 14f * density;      // 28dp glow band, vertically centered on the line
        labelCornerRadius = bandInset;
        labelPadding = bandInset;
        labelVerticalPadding = 3f * density;
        labelGap = labelVerticalPadding;
        pulseMaxRadius = 38f * density;
        pulseMinRadius = 26f * density;

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scaleDetector = new ScaleGestureDetector(context, new PinchListener(this));

        dimPaint = new Paint();
        dimPaint.setStyle(Paint.Style.FILL);
        dimPaint.setColor(0x73000000);

        roiBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        roiBorderPaint.setStyle(Paint.Style.STROKE);
        roiBorderPaint.setStrokeWidth(1f * density);
        roiBorderPaint.setColor(0x5AFFFFFF); // soft white rim

        cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setStrokeWidth(3.5f * density);
        cornerPaint.setStrokeCap(Paint.Cap.ROUND);
        cornerPaint.setColor(0xFF10B981); // green accent

        // Vertical linear gradient (transparent ↔ translucent green), centered on the scan line by
        // translating the canvas in drawScanLine.
        scanGradientPaint = new Paint();
        scanGradientPaint.setStyle(Paint.Style.FILL);
        // The gradient spans -scanHalfHeight..+scanHalfHeight around y = 0, so it only lines up
        // with the beam because drawScanLine translates the canvas to the beam's y first. The glow
        // peaks at the centre stop.
        scanGradientPaint.setShader(new LinearGradient(
                0f, -scanHalfHeight, 0f, scanHalfHeight,
                new int[]{0x00000000, 0x4B10B981, 0x00000000},
                new float[]{0f, 0.5f, 1f},
                Shader.TileMode.CLAMP));

        scanLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        scanLinePaint.setStyle(Paint.Style.STROKE);
        float thinStroke = 1.75f * density;
        scanLinePaint.setStrokeWidth(thinStroke);
        scanLinePaint.setColor(0xBE10B981); // bright green beam

        // Danger screen: a wide translucent red band along the edges + a strong red frame.
        dangerFillPaint = new Paint();
        dangerFillPaint.setStyle(Paint.Style.STROKE);
        // The stroke is centred on the view edge, so only its inner half shows. At density 3 the
        // 42px stroke leaves a 21px visible band.
        dangerFillPaint.setStrokeWidth(scanHalfHeight); // wide stroke band along the view edges
        dangerFillPaint.setColor(0x2DEF4444);
        dangerFramePaint = new Paint();
        dangerFramePaint.setStyle(Paint.Style.STROKE);
        dangerFramePaint.setStrokeWidth(7f * density);
        // Also centred on the edge, so only 3.5dp of the 7dp frame lands inside the view.
        dangerFramePaint.setColor(0x5FEF4444);
        // Thin red border inset by half its stroke so it stays fully inside the view.
        dangerBorderPaint = new Paint();
        dangerBorderPaint.setStyle(Paint.Style.STROKE);
        dangerBorderPaint.setStrokeWidth(2.5f * density);
        dangerBorderPaint.setColor(0xD7EF4444);

        pulseOuterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pulseOuterPaint.setStyle(Paint.Style.STROKE);
        pulseOuterPaint.setStrokeWidth(2.25f * density);
        pulseOuterPaint.setColor(0xFFFFFFFF);

        pulseInnerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pulseInnerPaint.setStyle(Paint.Style.STROKE);
        pulseInnerPaint.setStrokeWidth(thinStroke);
        pulseInnerPaint.setColor(0xFF10B981); // green accent

        dangerBoxFillPaint = createFillPaint(0x55EF4444);
        dangerBoxStrokePaint = createStrokePaint(0xFFEF4444);
        cautionFillPaint = createFillPaint(0x55F59E0B);
        cautionStrokePaint = createStrokePaint(0xFFF59E0B);
        safeFillPaint = createFillPaint(0x5510B981);
        safeStrokePaint = createStrokePaint(0xFF10B981);

        dangerLabelPaint = createFillPaint(0xFFDC2626);
        cautionLabelPaint = createFillPaint(0xFFD97706);
        safeLabelPaint = createFillPaint(0xFF059669);

        labelTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        labelTextPaint.setColor(0xFFFFFFFF);
        labelTextPaint.setTextSize(labelTextSizePx);
        labelTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public static Paint createFillPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        return paint;
    }

    /** Replaces the detected words and the size of the frame they were detected in. */
    public static void setWords(ArOverlayView view, List words, int sourceWidth, int sourceHeight) {
        // hitBoxes still describe the previous words until the next onDraw rebuilds them.
        view.words = words;
        view.sourceWidth = sourceWidth;
        view.sourceHeight = sourceHeight;
        view.invalidate();
    }

    public final void clearWords() {
        // Clearing hitBoxes here, not just on the next draw, means a tap before that draw can no
        // longer hit a removed word.
        words = EmptyItems.INSTANCE;
        hitBoxes.clear();
        invalidate();
    }

    public final Paint createStrokePaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density * 2f);
        paint.setColor(color);
        return paint;
    }

    /**
     * The word under a view-space point, or null. drawWordHighlight fills hitBoxes in list order,
     * so iterate in REVERSE so the LAST-drawn word — the one visually on top — wins, keeping
     * hit-testing consistent with the rendering.
     */
    public final DetectedText wordAt(float x, float y) {
        for (int i = hitBoxes.size() - 1; i >= 0; i--) {
            WordHitBox hitBox = hitBoxes.get(i);
            if (hitBox.bounds.contains(x, y)) return hitBox.word;
        }
        return null;
    }

    /** Start (or continue) the scan line sweeping through the ROI. No-op once running. */
    public final void startScanLine() {
        if (scanLineAnimator != null && scanLineAnimator.isRunning()) return;
        // REVERSE with INFINITE repeats gives 0→1 in 2200 ms, then 1→0 in 2200 ms, and so on. The
        // update listener drives scanFraction.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(2200L);                  // one sweep in each direction
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new PulseUpdateListener(this, (byte) 0));
        animator.start();
        scanLineAnimator = animator;
    }

    public final void computeRoi(int w, int h) {
        // A centred window 88% wide and 32% tall. For 1080x1920 that is 950.4x614.4 at left 64.8,
        // top 652.8. A zero or negative size leaves it empty, and onDraw retries.
        if (w > 0 && h > 0) {
            float width = w * 0.88f;
            float height = h * 0.32f;
            float left = (w - width) / 2f;
            float top = (h - height) / 2f;
            roiRect.set(left, top, left + width, top + height);
        } else {
            roiRect.setEmpty();
        }
    }

    public final EmptyTapListener getOnEmptyTap() {
        return emptyTapListener;
    }

    public final ObjectFunction getOnPinchZoom() {
        return pinchZoomListener;
    }

    public final ObjectFunction getOnWordClicked() {
        return onWordClicked;
    }

    public final RectF getRoiRect() {
        return roiRect;
    }

    public final boolean getShowRoiGuide() {
        return showRoiGuide;
    }

    public final boolean getUseFitCenter() {
        return useFitCenter;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (showRoiGuide) startScanLine();
    }

    @Override
    public final void onDetachedFromWindow() {
        if (scanLineAnimator != null) scanLineAnimator.cancel();
        scanLineAnimator = null;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        hitBoxes.clear(); // rebuild the tap hit-test regions in lockstep with the boxes we draw
        if (getWidth() <= 0 || getHeight() <= 0) return;
        // Covers a draw that happens before onSizeChanged has produced a usable ROI.
        if (roiRect.isEmpty()) computeRoi(getWidth(), getHeight());

        // Dim the camera feed around the ROI and frame it (only while the guide is shown).
        if (showRoiGuide && !roiRect.isEmpty()) {
            drawRoiGuide(canvas);
        }

        // Draw order is stacking order: guide, then word boxes, then the danger screen over them,
        // then the tap pulse on top.
        drawWordHighlight(canvas);

        drawDangerBackground(canvas);
        drawPulse(canvas);
    }

    /**
     * The ROI guide: a dim band around the ROI window, a thin rim, the scan line and L-shaped
     * corner brackets.
     */
    private void drawRoiGuide(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float band = roiRect.top;
        canvas.drawRect(0f, 0f, w, band, dimPaint);
        canvas.drawRect(0f, roiRect.bottom, w, h, dimPaint);
        canvas.drawRect(0f, roiRect.top, roiRect.left, roiRect.bottom, dimPaint);
        canvas.drawRect(roiRect.right, roiRect.top, w, roiRect.bottom, dimPaint);

        // A thin rim so the window edge reads against the underlying frame.
        canvas.drawRect(roiRect, roiBorderPaint);

        drawScanLine(canvas);

        // Corner brackets, with short arms so they frame the window without walling off the text.
        float left = roiRect.left;
        float top = roiRect.top;
        float right = roiRect.right;
        float bottom = roiRect.bottom;
        // Arms shrink to a third of the shorter ROI side, so opposite brackets never meet on a
        // small ROI. 24dp is the cap.
        float arm = Math.min(cornerLength, Math.min(roiRect.width(), roiRect.height()) / 3f);

        canvas.drawLine(left, top, left + arm, top, cornerPaint);
        canvas.drawLine(left, top, left, top + arm, cornerPaint);

        canvas.drawLine(right - arm, top, right, top, cornerPaint);
        canvas.drawLine(right, top, right, top + arm, cornerPaint);

        canvas.drawLine(left, bottom - arm, left, bottom, cornerPaint);
        canvas.drawLine(left, bottom, left + arm, bottom, cornerPaint);

        canvas.drawLine(right - arm, bottom, right, bottom, cornerPaint);
        canvas.drawLine(right, bottom - arm, right, bottom, cornerPaint);
    }

    /** The scan beam: a soft vertical gradient glow plus a crisp core line, clipped to the ROI. */
    private void drawScanLine(Canvas canvas) {
        float lineTop = roiRect.top + scanInset;
        float lineBottom = roiRect.bottom - scanInset;
        if (lineBottom > lineTop) {
            // The beam travels between the ROI edges inset by scanInset. With a 614.4px ROI and an
            // 18px inset, the span is 578.4px, and fraction 0.5 puts it 307.2px below the top.
            float y = (lineBottom - lineTop) * scanFraction + lineTop;
            canvas.save();
            // The clip keeps the 28dp glow from spilling past the ROI's top and bottom when the
            // beam is near either end.
            canvas.clipRect(roiRect.left + scanInset, roiRect.top, roiRect.right - scanInset, roiRect.bottom);
            // The shader is in local coordinates, so translating moves the gradient together with
            // the rect and line drawn around y = 0.
            canvas.translate(0f, y);
            canvas.drawRect(roiRect.left + scanInset, -scanHalfHeight, roiRect.right - scanInset, scanHalfHeight,
                    scanGradientPaint);
            canvas.drawLine(roiRect.left + scanInset, 0f, roiRect.right - scanInset, 0f, scanLinePaint);
            canvas.restore();
        }
    }

    /**
     * Outlines every detected word in its risk colour and records its hit box. Without the ROI guide
     * each word also gets a label pill above (or, if there is no room, below) its box.
     */
    private void drawWordHighlight(Canvas canvas) {
        // A zero source size would divide by zero in the scale below, so no boxes are drawn and no
        // hit boxes are recorded.
        if (words.isEmpty() || sourceWidth <= 0 || sourceHeight <= 0) return;
        float srcWidth = sourceWidth;
        float srcHeight = sourceHeight;
        float scale;
        if (useFitCenter) {
            // min shows the whole frame (letterbox). max fills the view and crops. Source 1280x720
            // in a 1080x1920 view gives 0.84375 for fit and about 2.667 for fill.
            scale = Math.min(getWidth() / srcWidth, getHeight() / srcHeight);
        } else {
            scale = Math.max(getWidth() / srcWidth, getHeight() / srcHeight);
        }
        // Negative offsets mean cropping. In the fill example, offsetX is (1080 - 3413.3) / 2 ≈
        // -1166.7, so boxes near the frame's sides land off-screen.
        float offsetX = (getWidth() - srcWidth * scale) / 2f;
        float offsetY = (getHeight() - srcHeight * scale) / 2f;

        for (DetectedText word : words) {
            Rect source = word.bounds;
            RiskLevel risk = word.risk;
            float left = source.left * scale + offsetX;
            float right = source.right * scale + offsetX + boxPadding;
            float top = source.top * scale + offsetY - boxPadding;
            float bottom = source.bottom * scale + offsetY + boxPadding;
            RectF box = new RectF(left - boxPadding, top, right, bottom);
            // Recorded before the label step, so hit boxes exist in both guide and result mode, in
            // draw order.
            hitBoxes.add(new WordHitBox(word, box));

            PaintPair paints;
            // The colour is chosen by ordinal. Reordering RiskLevel's constants changes which
            // colour each level gets, and a fourth constant throws.
            switch (risk.ordinal()) {
                case 0:
                    paints = new PaintPair(dangerBoxFillPaint, dangerBoxStrokePaint);
                    break;
                case 1:
                    paints = new PaintPair(cautionFillPaint, cautionStrokePaint);
                    break;
                case 2:
                    paints = new PaintPair(safeFillPaint, safeStrokePaint);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            Paint fill = (Paint) paints.first;
            Paint stroke = (Paint) paints.second;
            canvas.drawRoundRect(box, wordCornerRadius, wordCornerRadius, fill);
            canvas.drawRoundRect(box, wordCornerRadius, wordCornerRadius, stroke);

            if (showRoiGuide) continue;
            String label = TextFormatter.trim(word.text).toString().toUpperCase(LABEL_LOCALE);
            if (label.length() == 0) continue;

            float margin = 4f * density;
            // The text may use the full view width minus margins and pill padding, but never less
            // than 32dp. Longer labels end in an ellipsis.
            float maxTextWidth = getWidth() - margin * 2f - labelPadding * 2f;
            float minTextWidth = 32f * density;
            if (maxTextWidth < minTextWidth) maxTextWidth = minTextWidth;
            String shown = TextUtils.ellipsize(label, labelTextPaint, maxTextWidth, TextUtils.TruncateAt.END)
                    .toString();
            float textWidth = labelTextPaint.measureText(shown);
            Paint.FontMetrics fontMetrics = labelTextPaint.getFontMetrics();
            float textHeight = fontMetrics.descent - fontMetrics.ascent;
            float pillWidth = labelPadding * 2f + textWidth;
            float pillHeight = labelVerticalPadding * 2f + textHeight;

            float pillLeft = box.left;
            // Shift left to keep the right edge inside the margin, then clamp to the left margin.
            // If the pill is wider than the view, the left clamp wins.
            if (pillLeft + pillWidth > getWidth() - margin) pillLeft = getWidth() - margin - pillWidth;
            if (pillLeft < margin) pillLeft = margin;
            // The pill sits labelGap above the padded box by default.
            float pillBottom = box.top - labelGap;
            float pillTop = pillBottom - pillHeight;
            if (pillTop < margin) {
                // No room above the word: place the pill below it.
                pillTop = box.bottom + labelGap;
                pillBottom = pillTop + pillHeight;
            }
            labelRect.set(pillLeft, pillTop, pillLeft + pillWidth, pillBottom);

            Paint pillPaint;
            switch (risk.ordinal()) {
                case 0:
                    pillPaint = dangerLabelPaint;
                    break;
                case 1:
                    pillPaint = cautionLabelPaint;
                    break;
                case 2:
                    pillPaint = safeLabelPaint;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            canvas.drawRoundRect(labelRect, labelCornerRadius, labelCornerRadius, pillPaint);
            // ascent is negative, so subtracting it moves the baseline down from the pill's padded
            // top by the text's ascent.
            canvas.drawText(shown, pillLeft + labelPadding, pillTop + labelVerticalPadding - fontMetrics.ascent,
                    labelTextPaint);
        }
    }

    /** Red danger screen over the whole view when any detected word is dangerous. */
    private void drawDangerBackground(Canvas canvas) {
        for (DetectedText word : words) {
            if (word.risk == RiskLevel.DANGER) {
                float w = getWidth();
                float h = getHeight();
                canvas.drawRect(0f, 0f, w, h, dangerFillPaint);
                canvas.drawRect(0f, 0f, w, h, dangerFramePaint);
                float inset = dangerBorderPaint.getStrokeWidth() / 2f;
                canvas.drawRect(inset, inset, w - inset, h - inset, dangerBorderPaint);
                // One danger word is enough. Stopping here draws the screen only once. It shows
                // even when the boxes were skipped for a zero source size.
                break;
            }
        }
    }

    /** The 800 ms tap pulse: two rings shrinking in over 180 ms and fading out over the last 300 ms. */
    private void drawPulse(Canvas canvas) {
        if (!pulseActive) return;
        long elapsed = SystemClock.uptimeMillis() - pulseStartTime;
        if (elapsed >= 800L) {
            pulseActive = false;
            return;
        }
        float time = elapsed;
        // The fade starts at progress 0.625, which is 500 ms. At 650 ms, progress is 0.8125 and
        // alpha is 0.5, so the outer ring gets alpha 92.
        float progress = time / 800f;
        float alpha = 1f;
        float shrink = RangeUtils.clamp(time / 180f, 0f, 1f);
        // The radius goes from pulseMaxRadius to pulseMinRadius in the first 180 ms. At 90 ms it
        // is halfway, 32dp, and the inner ring is always 3.5dp smaller.
        float radius = pulseMaxRadius - (pulseMaxRadius - pulseMinRadius) * shrink;
        if (progress > 0.625f) {
            alpha = RangeUtils.clamp((1f - progress) / 0.375f, 0f, 1f);
        }
        pulseOuterPaint.setAlpha((int) (185f * alpha));
        pulseInnerPaint.setAlpha((int) (235f * alpha));
        canvas.drawCircle(pulseX, pulseY, radius, pulseOuterPaint);
        canvas.drawCircle(pulseX, pulseY, radius - density * 3.5f, pulseInnerPaint);
        // Keeps requesting frames until the elapsed check above turns the pulse off at 800 ms.
        postInvalidateOnAnimation();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The ROI is recomputed only here and when it is empty in onDraw.
        computeRoi(w, h);
    }

    /**
     * Claims the gesture on press, feeds the pinch detector and reports a clean tap either on a
     * word or on empty space. Drags and pinches never count as taps.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // The detector is a passive recognizer (we never consume its return value); it fires pinch steps.
        scaleDetector.onTouchEvent(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                multiTouch = false;
                // Hit-testing uses hitBoxes from the last onDraw, so taps match what is on screen.
                DetectedText down = wordAt(event.getX(), event.getY());
                if (down != null) {
                    pressedWord = down;        // word tap
                    pressedEmpty = false;
                } else {
                    pressedWord = null;
                    pressedEmpty = true;       // tap on no word
                }
                return true; // claim the whole gesture so press+release both come to us
            case MotionEvent.ACTION_POINTER_DOWN:
                multiTouch = true; // a second finger joined — this is a pinch, never a tap
                pressedWord = null;
                pressedEmpty = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // More than one pointer, or an active scale gesture, turns the whole gesture into
                // a pinch. No tap fires on release.
                if (scaleDetector.isInProgress() || event.getPointerCount() > 1) {
                    multiTouch = true;
                    pressedWord = null;
                    pressedEmpty = false;
                } else if ((Math.abs(event.getX() - downX) > touchSlop
                        || Math.abs(event.getY() - downY) > touchSlop)) {
                    // Moved past the slop → it's a drag, not a tap; suppress the tap on release.
                    pressedWord = null;
                    pressedEmpty = false;
                }
                return true;
            case MotionEvent.ACTION_UP:
                DetectedText word = pressedWord;
                boolean empty = pressedEmpty;
                // Read before the reset below, so the decision uses this gesture's state.
                boolean suppress = multiTouch || scaleDetector.isInProgress();
                // State is reset before any callback runs, so a callback starts from a clean slate
                // even if it triggers more touch handling.
                pressedWord = null;
                pressedEmpty = false;
                multiTouch = false;
                if (!suppress
                        && Math.abs(event.getX() - downX) <= touchSlop
                        && Math.abs(event.getY() - downY) <= touchSlop) {
                    if (word != null) {
                        // performClick runs before the listener, so accessibility sees the click
                        // even when no listener is set.
                        super.performClick();
                        if (onWordClicked != null) {
                            // Fresh hit-test on release; fall back to the DOWN word.
                            DetectedText tapped = wordAt(event.getX(), event.getY());
                            onWordClicked.invoke(tapped != null ? tapped : word);
                            return true;
                        }
                    } else if (empty) {
                        super.performClick();
                        if (emptyTapListener != null) {
                            emptyTapListener.onEmptyTap(event.getX(), event.getY());
                        }
                    }
                }
                // Touch-sequence actions are always consumed here, even when no tap fires.
                return true;
            case MotionEvent.ACTION_CANCEL:
                pressedWord = null;
                pressedEmpty = false;
                multiTouch = false;
                return true;
            default:
                // Other actions, such as a pointer lifting mid-pinch, go to the default View
                // handling.
                return super.onTouchEvent(event);
        }
    }

    @Override
    public final boolean performClick() {
        // Returning true reports the click as handled whether or not any listener exists.
        super.performClick();
        return true;
    }

    public final void setOnEmptyTap(EmptyTapListener listener) {
        emptyTapListener = listener;
    }

    public final void setOnPinchZoom(ObjectFunction listener) {
        pinchZoomListener = listener;
    }

    public final void setOnWordClicked(ObjectFunction listener) {
        onWordClicked = listener;
    }

    public final void setShowRoiGuide(boolean show) {
        if (showRoiGuide == show) return;
        showRoiGuide = show;
        if (show) {
            startScanLine();
        } else {
            if (scanLineAnimator != null) scanLineAnimator.cancel();
            scanLineAnimator = null;
            // Hiding the guide also stops any running tap pulse. drawPulse returns early from then
            // on.
            pulseActive = false;
        }
        invalidate();
    }

    public final void setUseFitCenter(boolean fitCenter) {
        if (useFitCenter == fitCenter) return;
        useFitCenter = fitCenter;
        invalidate();
    }
}
