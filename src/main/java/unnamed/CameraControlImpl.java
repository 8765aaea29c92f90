// Stands in for CameraX's CameraControl: zoom by ratio or linear position, and the torch.
package unnamed;

import androidx.camera.lifecycle.LifecycleCamera;
import androidx.lifecycle.MutableLiveData;

public final class CameraControlImpl implements CameraControlHandle {
    /**
     * Each zoom change posts a new ZoomSnapshot. postValue may merge quick changes, so observers
     * may see only the latest.
     */
    private final MutableLiveData zoomState = new MutableLiveData();
    private final LifecycleCamera device;
    private final float min;
    private final float max;

    public CameraControlImpl(LifecycleCamera device, float min, float max) {
        this.device = device;
        this.min = min;
        this.max = max;
        // Starts at the minimum ratio with linear position 0.
        zoomState.postValue(new ZoomSnapshot(min, min, max, 0f));
    }

    public MutableLiveData getZoomState() {
        return zoomState;
    }

    public void setZoomRatio(float ratio) {
        // Clamps to min..max: with min 1 and max 10, a ratio of 12 gives 10 and 0.5 gives 1. The
        // linear position is left null.
        zoomState.postValue(new ZoomSnapshot(Math.max(min, Math.min(max, ratio)), min, max, null));
    }

    /** 0..1 maps to min..max evenly in 1/ratio, as CameraX does. */
    public void setLinearZoom(float linear) {
        // With min 1, max 10 and linear 0.5: 1/(1 − 0.5 × 0.9) = 1/0.55 ≈ 1.82. Linear 0 gives min
        // and 1 gives max.
        float ratio = 1f / (1f / min - linear * (1f / min - 1f / max));
        zoomState.postValue(new ZoomSnapshot(ratio, min, max, linear));
    }

    public void enableTorch(boolean on) {
        device.torchOn = on;
    }
}
