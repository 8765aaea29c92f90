/*
 * Inflates activity_main once and looks up each view the scan screen uses by id, keeping them in
 * final fields so MainActivity never searches again. The root is inflated without a parent, so the
 * caller must attach it with setContentView. An id missing from the layout leaves its field null,
 * since findViewById returns null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.camera.view.PreviewView;

import com.google.android.material.button.MaterialButton;
import com.lorvafen.glutenfind.R;
import com.lorvafen.glutenfind.ui.ArOverlayView;

/** View binding of activity_main. */
public final class ActivityBinding {
    public final View root;
    public final PreviewView preview;
    public final ImageView capturedImage;
    public final ArOverlayView cameraOverlay;
    public final RadioGroup categoryGroup;
    public final TextView scanModeLabel;
    public final TextView liveHint;
    public final ProgressBar progressIndicator;
    public final View zoomRow;
    public final SeekBar zoomSlider;
    public final TextView zoomText;
    public final MaterialButton btnAbout;
    public final MaterialButton btnGallery;
    public final MaterialButton btnCapture;
    public final MaterialButton btnTorch;

    public ActivityBinding(LayoutInflater inflater) {
        // With a null parent the root's own layout_ attributes are not applied, and
        // Activity.setContentView gives it match-parent size instead.
        root = inflater.inflate(R.layout.activity_main, null, false);
        preview = root.findViewById(R.id.preview);
        capturedImage = root.findViewById(R.id.capturedImage);
        cameraOverlay = root.findViewById(R.id.cameraOverlay);
        categoryGroup = root.findViewById(R.id.categoryGroup);
        scanModeLabel = root.findViewById(R.id.scanModeLabel);
        liveHint = root.findViewById(R.id.liveHint);
        progressIndicator = root.findViewById(R.id.progressIndicator);
        zoomRow = root.findViewById(R.id.zoomRow);
        zoomSlider = root.findViewById(R.id.zoomSlider);
        zoomText = root.findViewById(R.id.zoomText);
        btnAbout = root.findViewById(R.id.btnAbout);
        btnGallery = root.findViewById(R.id.btnGallery);
        btnCapture = root.findViewById(R.id.btnCapture);
        btnTorch = root.findViewById(R.id.btnTorch);
    }
}
