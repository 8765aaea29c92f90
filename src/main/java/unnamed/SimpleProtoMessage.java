/*
 * Defines a lite message whose static block creates the default instance and registers it with the
 * base class. dispatch answers the base class's numbered requests.
 */
package unnamed;

public final class SimpleProtoMessage extends LiteMessageBase {
    private static final SimpleProtoMessage DEFAULT_INSTANCE;
    private int bitField0;
    private Object oneofValue;
    private int firstInt;
    private int secondInt;
    private int thirdInt;
    private int oneofCase = 0;
    /**
     * Starts at 2, which differs from the 0 and 1 that dispatch can store later.
     */
    private byte memoizedIsInitialized = 2;
    private String stringValue = "";

    static {
        SimpleProtoMessage defaultMessage = new SimpleProtoMessage();
        DEFAULT_INSTANCE = defaultMessage;
        LiteMessageBase.registerDefault(SimpleProtoMessage.class, defaultMessage);
    }

    @Override
    public final Object dispatch(int i, LiteMessageBase message) {
        // Requests are 1-based. After subtracting 1: 0 returns the cached flag, 2 the schema info,
        // 3 a new instance, 4 a builder and 5 the default instance. Any other value, such as i =
        // 2, stores 1 or 0 depending on whether message is non-null, then returns null.
        int i2 = i - 1;
        if (i2 == 0) {
            return Byte.valueOf(this.memoizedIsInitialized);
        }
        if (i2 == 2) {
            return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", ""});
        }
        if (i2 == 3) {
            return new SimpleProtoMessage();
        }
        if (i2 == 4) {
            return new ProtoMessageBuilder(DEFAULT_INSTANCE);
        }
        if (i2 != 5) {
            this.memoizedIsInitialized = message == null ? (byte) 0 : (byte) 1;
            return null;
        }
        return DEFAULT_INSTANCE;
    }
}
