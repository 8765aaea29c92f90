package unnamed;

/** The use-case kinds a feature group knows. */
public enum UseCaseType { PREVIEW, IMAGE_CAPTURE, IMAGE_ANALYSIS, VIDEO_CAPTURE, UNDEFINED }
