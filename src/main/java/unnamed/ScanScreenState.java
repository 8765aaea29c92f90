/*
 * Describes, through getters only, what a scan screen reads: camera details and zoom, observable
 * status and errors, size, title, filters and per-index colours.
 */
package unnamed;

import java.util.Set;

public interface ScanScreenState {

   Set getFilters();

   androidx.lifecycle.LiveData getStatusLiveData();

   float getZoomRatio();

   CameraInfoHolder getCameraInfoHolder();

   CameraConfig getConfig();

   androidx.lifecycle.LiveData getErrorLiveData();

   int getWidth();

   int getHeight();

   String getTitle();

   int getColorForIndex(int index);

   boolean isTorchAvailable();
}
