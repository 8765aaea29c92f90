/*
 * Lite message with two repeated list fields. dispatch answers numbered requests with the schema,
 * a new instance, a builder or the shared default registered at class load.
 */
package unnamed;

public final class ProtoMessageA extends LiteMessageBase {

  private static final ProtoMessageA DEFAULT_INSTANCE;

  private ProtobufList fields;

  private ProtobufList fieldsCopy;

    static {
        DEFAULT_INSTANCE = new ProtoMessageA();
      LiteMessageBase.registerDefault(ProtoMessageA.class, DEFAULT_INSTANCE);
    }

   public ProtoMessageA() {
        fields = EmptyProtobufList.INSTANCE;
        fieldsCopy = EmptyProtobufList.INSTANCE;
    }

  @Override
  public final Object dispatch(int i, LiteMessageBase obj) {
    // Requests shift down by one, so request 1 returns byte 1 and request 2 falls to the default
    // case, returning null.
    switch (i-1) {
      case 0:
        return (byte) 1;
      case 2:
        return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", FieldsElement.class, "", FieldsCopyElement.class});
      case 3:
        return new ProtoMessageA();
      case 4:
        return new ProtoMessageBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }

}
