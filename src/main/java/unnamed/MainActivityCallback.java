/*
 * Routes one of four MainActivity handlers through a single callback type, chosen by the kind
 * byte. Kind 0 posts a bitmap to the UI thread. Kind 1 updates the zoom label and, when the user
 * is not dragging, moves the zoom slider. Kind 2 shows a bottom sheet explaining detected text
 * with a colored risk badge. Any other kind applies a pinch scale factor to the bound camera's
 * zoom ratio. The handlers share the activity's binding, dialog and camera fields.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.camera.lifecycle.LifecycleCamera;

import com.google.android.material.button.MaterialButton;
import com.lorvafen.glutenfind.MainActivity;
import com.lorvafen.glutenfind.R;

public final class MainActivityCallback implements ObjectFunction {
    // Selects which MainActivity callback this instance runs.
    public final byte kind;
    public final MainActivity activity;

    public MainActivityCallback(MainActivity mainActivity, byte kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = null;
        switch (this.kind) {
            case 0:
                Bitmap bitmap = (Bitmap) obj;
                final MainActivity mainActivity = this.activity;
                // Dereferencing the bitmap fails fast on null, before any task is posted.
                bitmap.getClass();
                // The bitmap work is posted with runOnUiThread, so it touches views only on the UI
                // thread.
                mainActivity.runOnUiThread(new BitmapUiTask(mainActivity, bitmap, (byte) 18));
                return UnitValue.INSTANCE;
            case 1:
                ZoomSnapshot zoomState = (ZoomSnapshot) obj;
                final MainActivity mainActivity2 = this.activity;
                // The label follows every zoom change; the slider is left alone while the user
                // drags it so the two do not fight.
                mainActivity2.updateZoomText(zoomState.getZoomRatio());
                if (!mainActivity2.isDraggingZoom) {
                    // A linear zoom supplied by the state is used directly; otherwise it is
                    // derived from the ratios below.
                    Float linearZoom = zoomState.linearZoom;
                    float linear = 0.0f;
                    if (linearZoom != null) {
                        linear = linearZoom.floatValue();
                    } else {
                        float ratio = zoomState.zoomRatio;
                        float minRatio = zoomState.minZoomRatio;
                        float maxRatio = zoomState.maxZoomRatio;
                        // When min equals max there is no range to map, and a zero ratio cannot be
                        // inverted, so both cases leave linear at 0.
                        if (!FloatUtils.isZero(minRatio - maxRatio) && !FloatUtils.isZero(ratio)) {
                            // A ratio at the maximum maps to 1; a ratio at the minimum skips the
                            // formula and stays 0.
                            if (FloatUtils.isZero(ratio - maxRatio)) {
                                linear = 1.0f;
                            } else if (!FloatUtils.isZero(ratio - minRatio)) {
                                // Position is measured on reciprocals: (1/min − 1/r) / (1/min −
                                // 1/max). For min 1, max 4 and ratio 2, that is (1 − 0.5) / (1 −
                                // 0.25) ≈ 0.667, then clamped to 0..1.
                                float inverseMin = 1.0f / minRatio;
                                linear = RangeUtils.clamp((inverseMin - (1.0f / ratio)) / (inverseMin - (1.0f / maxRatio)), 0.0f, 1.0f);
                            }
                        }
                    }
                    // Slider progress is a percentage: 0.667 gives 66.7, which rounds to 67 and is
                    // kept within 0..100.
                    int progress = RangeUtils.coerceIn(RoundingUtils.roundToInt(100.0f * linear), 0, 100);
                    ActivityBinding activityBinding = mainActivity2.binding;
                    if (activityBinding == null) {
                        NullChecks.throwUninitialized("binding");
                        throw null;
                    }
                    // Progress is set only when it changes, which skips redundant slider updates
                    // when the same zoom state repeats.
                    if (activityBinding.zoomSlider.getProgress() != progress) {
                        ActivityBinding activityBinding2 = mainActivity2.binding;
                        if (activityBinding2 != null) {
                            activityBinding2.zoomSlider.setProgress(progress);
                        } else {
                            NullChecks.throwUninitialized("binding");
                            throw null;
                        }
                    }
                }
                return UnitValue.INSTANCE;
            case 2:
                DetectedText scanResult = (DetectedText) obj;
                final MainActivity mainActivity3 = this.activity;
                scanResult.getClass();
                // Any scan result counts as user activity, even when the sheet is not shown.
                mainActivity3.markUserActivity();
                // In auto-sleep mode the result only resets scan state; otherwise an explanation
                // sheet is built and shown.
                if (!mainActivity3.isAutoSleep) {
                    // Any earlier explanation sheet is dismissed so that only one is open; the new
                    // one replaces it in explanationDialog further down.
                    SheetDialog dialog = mainActivity3.explanationDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    final SheetDialog explanationSheet = new SheetDialog(mainActivity3);
                    View inflate = mainActivity3.getLayoutInflater().inflate(R.layout.bottom_sheet_explanation, null, false);
                    // i holds the ID currently being looked up, so the error message can name
                    // whichever required view is missing.
                    int i = R.id.btnCloseSheet;
                    MaterialButton materialButton = (MaterialButton) ViewBinder.findRequiredView(inflate, R.id.btnCloseSheet);
                    if (materialButton != null) {
                        i = R.id.tvDetectedWord;
                        TextView textView = (TextView) ViewBinder.findRequiredView(inflate, R.id.tvDetectedWord);
                        if (textView != null) {
                            i = R.id.tvExplanation;
                            TextView textView2 = (TextView) ViewBinder.findRequiredView(inflate, R.id.tvExplanation);
                            if (textView2 != null) {
                                i = R.id.tvPharmaReminder;
                                TextView textView3 = (TextView) ViewBinder.findRequiredView(inflate, R.id.tvPharmaReminder);
                                if (textView3 != null) {
                                    i = R.id.tvRiskBadge;
                                    TextView textView4 = (TextView) ViewBinder.findRequiredView(inflate, R.id.tvRiskBadge);
                                    if (textView4 != null) {
                                        LinearLayout linearLayout = (LinearLayout) inflate;
                                        // Ordinal 0 gets the danger style, 1 warning and 2 safe;
                                        // any other ordinal throws. Only danger uses a text color
                                        // that differs from its border color.
                                        int ordinal = scanResult.risk.ordinal();
                                        RiskStyle riskStyle;
                                        if (ordinal != 0) {
                                            if (ordinal != 1) {
                                                if (ordinal != 2) {
                                                    throw new kotlin.NoWhenBranchMatchedException();
                                                }
                                                riskStyle = new RiskStyle(mainActivity3.getString(R.string.risk_safe_label),
                                                        mainActivity3.getColor(R.color.risk_safe),
                                                        mainActivity3.getColor(R.color.risk_safe));
                                            } else {
                                                riskStyle = new RiskStyle(mainActivity3.getString(R.string.risk_warning_label),
                                                        mainActivity3.getColor(R.color.risk_warning),
                                                        mainActivity3.getColor(R.color.risk_warning));
                                            }
                                        } else {
                                            riskStyle = new RiskStyle(mainActivity3.getString(R.string.risk_danger_label),
                                                    mainActivity3.getColor(R.color.risk_danger_text),
                                                    mainActivity3.getColor(R.color.risk_danger));
                                        }
                                        Object obj2 = riskStyle.label;
                                        obj2.getClass();
                                        String str = (String) obj2;
                                        int textColor = ((Number) riskStyle.textColor).intValue();
                                        int borderColor = ((Number) riskStyle.borderColor).intValue();
                                        // Density converts dp to pixels: the badge gets a 50 dp
                                        // corner radius and a 1 dp stroke.
                                        float density = mainActivity3.getResources().getDisplayMetrics().density;
                                        GradientDrawable gradientDrawable = new GradientDrawable();
                                        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                                        gradientDrawable.setCornerRadius(density * 50.0f);
                                        // The badge fill is the border color passed through
                                        // withAlpha with 46, so it matches the outline's hue.
                                        gradientDrawable.setColor(ColorTools.withAlpha(borderColor, 46));
                                        // The stroke never drops below one pixel: at density 0.4,
                                        // 0.4 rounds to 0 and is raised to 1.
                                        int strokeWidth = RoundingUtils.roundToInt(density * 1.0f);
                                        if (strokeWidth < 1) {
                                            strokeWidth = 1;
                                        }
                                        gradientDrawable.setStroke(strokeWidth, borderColor);
                                        textView4.setText(str);
                                        textView4.setTextColor(textColor);
                                        textView4.setBackground(gradientDrawable);
                                        textView.setText(scanResult.text);
                                        textView2.setText(scanResult.note);
                                        // The pharmacy reminder appears only in the
                                        // PHARMA_COSMETICS mode.
                                        textView3.setVisibility(mainActivity3.currentMode == ProductCategory.PHARMA_COSMETICS ? View.VISIBLE : View.GONE);
                                        materialButton.setOnClickListener(new DismissClickListener(explanationSheet, (byte) 2));
                                        explanationSheet.setContentView(linearLayout);
                                        // The sheet is kept so that the next result can dismiss
                                        // it.
                                        mainActivity3.explanationDialog = explanationSheet;
                                        explanationSheet.show();
                                        unit = UnitValue.INSTANCE;
                                    } else {
                                        Failures.illegalState("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
                                    }
                                } else {
                                    Failures.illegalState("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
                                }
                            } else {
                                Failures.illegalState("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
                            }
                        } else {
                            Failures.illegalState("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
                        }
                    } else {
                        Failures.illegalState("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
                    }
                } else {
                    mainActivity3.resetScanState();
                    unit = UnitValue.INSTANCE;
                }
                return unit;
            default:
                // Any other kind receives a pinch scale factor as a Float.
                float scaleFactor = (Float) obj;
                MainActivity mainActivity4 = this.activity;
                mainActivity4.markUserActivity();
                // The gesture is ignored while frozen, when no camera is bound, or before a zoom
                // state exists.
                if (!mainActivity4.isFrozen) {
                    LifecycleCamera lifecycleCamera = mainActivity4.boundCamera;
                    if (lifecycleCamera != null) {
                        CameraInfoImpl cameraInfoImpl = lifecycleCamera.getCameraInfo();
                        ZoomSnapshot zoomState2 = (ZoomSnapshot) cameraInfoImpl.zoomSource.getZoomState().getValue();
                        // New ratio = current × scale, clamped to the camera's range. Ratio 2 with
                        // scale 1.5 gives 3; with scale 3 it would be 6, clamped to a max of 4.
                        if (zoomState2 != null) {
                            ((CameraControlImpl) lifecycleCamera.getCameraControl()).setZoomRatio(RangeUtils.clamp(zoomState2.getZoomRatio() * scaleFactor, zoomState2.getMinZoomRatio(), zoomState2.getMaxZoomRatio()));
                        }
                    }
                }
                return UnitValue.INSTANCE;
        }
    }
}
