/*
 * Keeps the default instance of a message type and a separate instance made from it once, when the
 * builder is constructed.
 */
package unnamed;

/** Builder of a lite message: starts from a new mutable instance of the default's type. */
public final class ProtoMessageBuilder {
  public final LiteMessageBase defaultInstance;
  public final LiteMessageBase instance;

  public ProtoMessageBuilder(LiteMessageBase defaultInstance) {
    this.defaultInstance = defaultInstance;
    this.instance = (LiteMessageBase) defaultInstance.dispatch(4, null);
  }
}
