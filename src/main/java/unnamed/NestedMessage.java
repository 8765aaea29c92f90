package unnamed;

/** A nested message type named in a schema. */
public final class NestedMessage {}
