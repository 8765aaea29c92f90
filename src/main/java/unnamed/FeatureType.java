package unnamed;

/** GroupableFeature's type; a feature group holds at most one feature of each. */
public enum FeatureType { DYNAMIC_RANGE, FPS_RANGE, VIDEO_STABILIZATION, IMAGE_FORMAT, RECORDING_QUALITY }
