package unnamed;

import java.util.List;

/** A repeated field's list (protobuf's ProtobufList). */
public interface ProtobufList extends List {}
