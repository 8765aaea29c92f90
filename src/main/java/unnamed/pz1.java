package unnamed;

import java.util.List;

/** A repeated field's list (protobuf's ProtobufList). */
public interface pz1 extends List {}
