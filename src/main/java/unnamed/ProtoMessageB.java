/*
 * Lite message with int, nested message, float and boolean fields plus a list. dispatch maps
 * request numbers to the schema, a new instance, a builder or the default.
 */
package unnamed;

public final class ProtoMessageB extends LiteMessageBase {

  public ProtoMessageB() {}

  private static final ProtoMessageB DEFAULT_INSTANCE;

  {
    // The instance initializer runs on every construction, including the default instance's, so
    // the list starts as the shared empty list.
    fieldsCopy = EmptyProtobufList.INSTANCE;
    }

  private int flags;

  private NestedMessage nested;

  private float scale;

  private int count;

  private boolean enabled;

  private boolean active;

    static {
        DEFAULT_INSTANCE = new ProtoMessageB();
      LiteMessageBase.registerDefault(ProtoMessageB.class, DEFAULT_INSTANCE);
      // Class loading also passes a null containing-type default instance to
      // Failures.illegalArgument.
      ExtendedMessage containingTypeDefaultInstance = ExtendedMessage.getDefaultInstance();
      if (containingTypeDefaultInstance == null) {
        Failures.illegalArgument("Null containingTypeDefaultInstance");
      }
    }

    private ProtobufList fieldsCopy;

  @Override
  public final Object dispatch(int i, LiteMessageBase obj) {
    switch (i-1) {
      case 0:
        return (byte) 1;
      case 2:
        return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", NestedMessage.class, "", "", "", "", "", ValueVerifiers.DEFAULT_VERIFIER});
      case 3:
        return new ProtoMessageB();
      case 4:
        return new ProtoMessageBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }

}
