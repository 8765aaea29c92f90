/*
 * A single read-only empty list: get throws for any index, so get(0) fails with "Index: 0, Size:
 * 0", and AbstractList refuses changes.
 */
package unnamed;

import java.util.AbstractList;

/** The shared empty, unmodifiable repeated-field list. */
public final class EmptyProtobufList extends AbstractList implements ProtobufList {
  public static final EmptyProtobufList INSTANCE = new EmptyProtobufList();

  private EmptyProtobufList() {}

  @Override
  public Object get(int index) {
    throw new IndexOutOfBoundsException("Index: " + index + ", Size: 0");
  }

  @Override
  public int size() {
    return 0;
  }
}
