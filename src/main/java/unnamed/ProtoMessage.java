/*
 * A protobuf-lite style message with no behavior of its own beyond dispatch. A shared default
 * instance is registered once when the class loads, and dispatch answers numbered requests from
 * LiteMessageBase.
 */
package unnamed;

public final class ProtoMessage extends LiteMessageBase {
    private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();
    private int presenceBits;
    private int primaryValue;
    private int secondaryValue;
    private int extraValue;
    private int kind = 2;

    static {
        LiteMessageBase.registerDefault(ProtoMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatch(int i, LiteMessageBase message) {
        // Codes are shifted by one. 1 yields byte 1, 3 the schema info, 4 a new instance, 5 a
        // builder on the default, 6 the default itself, and any other code null.
        return switch (i - 1) {
            case 0 -> (byte) 1;
            case 2 -> new MessageSchemaInfo(
                    DEFAULT_INSTANCE,
                    "",
                    new Object[] {"", "", ValueVerifiers.DEFAULT_VERIFIER, "", "", ""}
            );
            case 3 -> new ProtoMessage();
            case 4 -> new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 5 -> DEFAULT_INSTANCE;
            default -> null;
        };
    }

}
