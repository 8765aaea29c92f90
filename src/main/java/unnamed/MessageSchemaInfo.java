/*
 * An immutable bundle of a message's default instance, its encoded field info string and the
 * objects that info refers to.
 */
package unnamed;

/** A message's schema as generated: its default instance, the encoded field info and the objects it names. */
public final class MessageSchemaInfo {
  public final LiteMessageBase defaultInstance;
  public final String info;
  public final Object[] objects;

  public MessageSchemaInfo(LiteMessageBase defaultInstance, String info, Object[] objects) {
    this.defaultInstance = defaultInstance;
    this.info = info;
    this.objects = objects;
  }
}
