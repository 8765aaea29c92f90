/*
 * Every call to getDefaultInstance returns the same object, created when the class loads.
 */
package unnamed;

/** The message an extension of ProtoMessageB extends. */
public final class ExtendedMessage {
  private static final ExtendedMessage DEFAULT_INSTANCE = new ExtendedMessage();

  /** Its default instance. */
  public static ExtendedMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
