package unnamed;

import java.util.AbstractList;

/** The shared empty, unmodifiable repeated-field list. */
public final class f02 extends AbstractList implements pz1 {
  public static final f02 U = new f02();

  private f02() {}

  @Override
  public Object get(int index) {
    throw new IndexOutOfBoundsException("Index: " + index + ", Size: 0");
  }

  @Override
  public int size() {
    return 0;
  }
}
