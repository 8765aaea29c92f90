package unnamed;

public final class ProtoMessageC extends LiteMessageBase {

  private static final ProtoMessageC DEFAULT_INSTANCE;

  private ty1 defaultValue;

  static {
      ProtoMessageC defaultInstance;
      defaultInstance = new ProtoMessageC();
      DEFAULT_INSTANCE = defaultInstance;
      LiteMessageBase.registerDefault(ProtoMessageC.class, defaultInstance);
   }

   public ProtoMessageC() {
        ty1 ty1Var = ty1.S;
        defaultValue = ty1Var;
    }

    private int version;

    private float ratio;

  @Override
  public final Object dispatch(int i, LiteMessageBase obj) {
    switch (i-1) {
      case 0:
        return (byte) 1;
      case 2:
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
