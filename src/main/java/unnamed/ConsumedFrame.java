package unnamed;

/** A frame handed to a FrameConsumer. */
public final class ConsumedFrame {}
