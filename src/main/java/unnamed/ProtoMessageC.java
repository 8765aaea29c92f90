/*
 * Lite message with a byte-string, an int and a float field. dispatch returns the three-entry
 * schema, a new instance, a builder or the shared default.
 */
package unnamed;

import com.google.protobuf.ByteString;

public final class ProtoMessageC extends LiteMessageBase {

  private static final ProtoMessageC DEFAULT_INSTANCE;

  private ByteString defaultValue;

  static {
      DEFAULT_INSTANCE = new ProtoMessageC();
      LiteMessageBase.registerDefault(ProtoMessageC.class, DEFAULT_INSTANCE);
   }

   public ProtoMessageC() {
        // Starts as the empty ByteString rather than null.
        defaultValue = ByteString.EMPTY;
    }

    private int version;

    private float ratio;

  @Override
  public final Object dispatch(int i, LiteMessageBase obj) {
    switch (i-1) {
      case 0:
        return (byte) 1;
      case 2:
        // Request 3 reaches this case after the minus-one shift.
        return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
      case 3:
        return new ProtoMessageC();
      case 4:
        return new ProtoMessageBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }

}
