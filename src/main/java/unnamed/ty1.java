package unnamed;

/** A bytes field's value (protobuf's ByteString); S is the empty one. */
public final class ty1 {
  public static final ty1 S = new ty1();

  private ty1() {}
}
