package unnamed;

/** The message an extension of ProtoMessageB extends. */
public final class ul1 {
  private static final ul1 DEFAULT_INSTANCE = new ul1();

  /** Its default instance. */
  public static ul1 o() {
    return DEFAULT_INSTANCE;
  }
}
