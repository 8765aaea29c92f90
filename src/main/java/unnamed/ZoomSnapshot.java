// Stands in for CameraX's ZoomState: the ratio, its range and, when set that way, the linear zoom.
package unnamed;

/**
 * Immutable zoom record: every field is final and is set once in the constructor.
 */
public final class ZoomSnapshot {
    public final float zoomRatio;
    public final float minZoomRatio;
    public final float maxZoomRatio;
    /**
     * Boxed so it can be null. Unlike the three ratios it has no getter, so it is read from the
     * field.
     */
    public final Float linearZoom;

    public ZoomSnapshot(float zoomRatio, float minZoomRatio, float maxZoomRatio, Float linearZoom) {
        this.zoomRatio = zoomRatio;
        this.minZoomRatio = minZoomRatio;
        this.maxZoomRatio = maxZoomRatio;
        this.linearZoom = linearZoom;
    }

    public float getZoomRatio() {
        return zoomRatio;
    }

    public float getMinZoomRatio() {
        return minZoomRatio;
    }

    public float getMaxZoomRatio() {
        return maxZoomRatio;
    }
}
