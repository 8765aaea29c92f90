package unnamed;

public final class ProtoMessageA extends LiteMessageBase {

  private static final ProtoMessageA DEFAULT_INSTANCE;

  private pz1 fields;

  private pz1 fieldsCopy;

    static {
        ProtoMessageA defaultInstance;
        defaultInstance = new ProtoMessageA();
        DEFAULT_INSTANCE = defaultInstance;
      LiteMessageBase.registerDefault(ProtoMessageA.class, defaultInstance);
    }

   public ProtoMessageA() {
        pz1 emptyList = f02.U;
        fields = emptyList;
        fieldsCopy = emptyList;
    }

  @Override
  public final Object dispatch(int i, LiteMessageBase obj) {
    switch (i-1) {
      case 0:
        return (byte) 1;
      case 2:
        return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", vk1.class, "", ml1.class});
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
