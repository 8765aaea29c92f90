package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.util.Size;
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

    public MainActivityCallback(MainActivity mainActivity, byte b) {
        this.kind = b;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = null;
        switch (this.kind) {
            case 0:
                Bitmap bitmap = (Bitmap) obj;
                final MainActivity mainActivity = this.activity;
                Size size = MainActivity.TARGET_RESOLUTION;
                bitmap.getClass();
                mainActivity.runOnUiThread(new BitmapUiTask(mainActivity, bitmap, (byte) 18));
                return UnitValue.INSTANCE;
            case 1:
                ZoomSnapshot zoomState = (ZoomSnapshot) obj;
                final MainActivity mainActivity2 = this.activity;
                Size size2 = MainActivity.TARGET_RESOLUTION;
                mainActivity2.updateZoomText(zoomState.getZoomRatio());
                if (!mainActivity2.isCameraBound) {
                    Float f = zoomState.linearZoom;
                    float f2 = 0.0f;
                    if (f != null) {
                        f2 = f.floatValue();
                    } else {
                        float f3 = zoomState.zoomRatio;
                        float f4 = zoomState.minZoomRatio;
                        float f5 = zoomState.maxZoomRatio;
                        if (!FloatUtils.isZero(f4 - f5) && !FloatUtils.isZero(f3)) {
                            if (FloatUtils.isZero(f3 - f5)) {
                                f2 = 1.0f;
                            } else if (!FloatUtils.isZero(f3 - f4)) {
                                float f6 = 1.0f / f4;
                                f2 = RangeUtils.clamp((f6 - (1.0f / f3)) / (f6 - (1.0f / f5)), 0.0f, 1.0f);
                            }
                        }
                    }
                    int clampInt = RangeUtils.coerceIn(RoundingUtils.roundToInt(100.0f * f2), 0, 100);
                    ActivityBinding activityBinding = mainActivity2.binding;
                    if (activityBinding == null) {
                        NullChecks.throwUninitialized("binding");
                        throw null;
                    }
                    if (activityBinding.zoomSlider.getProgress() != clampInt) {
                        ActivityBinding activityBinding2 = mainActivity2.binding;
                        if (activityBinding2 != null) {
                            activityBinding2.zoomSlider.setProgress(clampInt);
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
                Size size3 = MainActivity.TARGET_RESOLUTION;
                scanResult.getClass();
                mainActivity3.markUserActivity();
                if (!mainActivity3.isAutoSleep) {
                    SheetDialog dialog = mainActivity3.rationaleDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    final SheetDialog explanationSheet = new SheetDialog(mainActivity3);
                    View inflate = mainActivity3.getLayoutInflater().inflate(R.layout.bottom_sheet_explanation, null, false);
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
                                        int ordinal = scanResult.risk.ordinal();
                                        RiskStyle riskStyle;
                                        if (ordinal != 0) {
                                            if (ordinal != 1) {
                                                if (ordinal != 2) {
                                                    throw new UnknownLevelException();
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
                                        int intValue = ((Number) riskStyle.textColor).intValue();
                                        int intValue2 = ((Number) riskStyle.borderColor).intValue();
                                        float f7 = mainActivity3.getResources().getDisplayMetrics().density;
                                        GradientDrawable gradientDrawable = new GradientDrawable();
                                        gradientDrawable.setShape(0);
                                        gradientDrawable.setCornerRadius(f7 * 50.0f);
                                        gradientDrawable.setColor(ColorTools.withAlpha(intValue2, 46));
                                        int round = RoundingUtils.roundToInt(f7 * 1.0f);
                                        if (round < 1) {
                                            round = 1;
                                        }
                                        gradientDrawable.setStroke(round, intValue2);
                                        textView4.setText(str);
                                        textView4.setTextColor(intValue);
                                        textView4.setBackground(gradientDrawable);
                                        textView.setText(scanResult.text);
                                        textView2.setText(scanResult.note);
                                        textView3.setVisibility(mainActivity3.currentMode == ProductCategory.PHARMA_COSMETICS ? 0 : 8);
                                        materialButton.setOnClickListener(new DismissClickListener(explanationSheet, (byte) 2));
                                        explanationSheet.setContentView(linearLayout);
                                        mainActivity3.rationaleDialog = explanationSheet;
                                        explanationSheet.show();
                                        unit = UnitValue.INSTANCE;
                                    } else {
                                        Logger.error("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
                                    }
                                } else {
                                    Logger.error("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
                                }
                            } else {
                                Logger.error("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
                            }
                        } else {
                            Logger.error("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
                        }
                    } else {
                        Logger.error("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
                    }
                } else {
                    mainActivity3.resetScanState();
                    unit = UnitValue.INSTANCE;
                }
                return unit;
            default:
                float floatValue = (Float) obj;
                MainActivity mainActivity4 = this.activity;
                Size size4 = MainActivity.TARGET_RESOLUTION;
                mainActivity4.markUserActivity();
                if (!mainActivity4.isFrozen) {
                    LifecycleCamera lifecycleCamera = mainActivity4.boundCamera;
                    if (lifecycleCamera != null) {
                        CameraInfoImpl cameraInfoImpl = (CameraInfoImpl) lifecycleCamera.getCameraInfo();
                        ZoomSnapshot zoomState2 = (ZoomSnapshot) cameraInfoImpl.zoomSource.getZoomState().getValue();
                        if (zoomState2 != null) {
                            ((CameraControlImpl) lifecycleCamera.getCameraControl()).setZoomRatio(RangeUtils.clamp(zoomState2.getZoomRatio() * floatValue, zoomState2.getMinZoomRatio(), zoomState2.getMaxZoomRatio()));
                        }
                    }
                }
                return UnitValue.INSTANCE;
        }
    }
}
