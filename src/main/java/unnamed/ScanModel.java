package unnamed;

/** The scan data a ScanResultHolder keeps. */
public final class ScanModel {}
