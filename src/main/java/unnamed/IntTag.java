package unnamed;

/** A field's protobuf tag number, the property a field descriptor carries. */
public record IntTag(int tag) {}
