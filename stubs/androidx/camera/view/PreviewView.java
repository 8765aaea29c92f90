// Stands in for CameraX's PreviewView (CameraX is not served): shows the camera's frames filling
// the view, and gives what it shows as a bitmap.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView here, not the library's FrameLayout holding a SurfaceView or TextureView.
 */
public final class PreviewView extends ImageView {
    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void showFrame(Bitmap frame) {
        setImageBitmap(frame);
    }

    /** The preview as shown, or null before the first frame or layout. */
    public Bitmap getBitmap() {
        if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) return null;
        Bitmap shown = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(shown));
        return shown;
    }
}
