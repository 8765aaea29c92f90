// Stands in for CameraX's camera info: the zoom state comes from the zoom control, the torch
// from the camera device.
package unnamed;

import androidx.camera.lifecycle.LifecycleCamera;

public final class CameraInfoImpl implements CameraInfoHolder {
    /**
     * The zoom control doubles as the zoom-state source, so the LiveData read through it is the
     * one its zoom calls post to.
     */
    public final CameraControlImpl zoomSource;
    public final LifecycleCamera delegate;

    public CameraInfoImpl(CameraControlImpl zoomSource, LifecycleCamera delegate) {
        this.zoomSource = zoomSource;
        this.delegate = delegate;
    }
}
