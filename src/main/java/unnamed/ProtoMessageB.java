package unnamed;

public final class ProtoMessageB extends LiteMessageBase {

  public ProtoMessageB() {}

  private static final ProtoMessageB DEFAULT_INSTANCE;

  {
    pz1 emptyList = f02.U;
    fieldsCopy = emptyList;
    }

  private int flags;

  private vl1 nested;

  private float scale;

  private int count;

  private boolean enabled;

  private boolean active;

    static {
        ProtoMessageB defaultInstance;
        defaultInstance = new ProtoMessageB();
        DEFAULT_INSTANCE = defaultInstance;
      LiteMessageBase.registerDefault(ProtoMessageB.class, defaultInstance);
      ul1 containingTypeDefaultInstance = ul1.o();
      u02 fieldType = u02.INT32;
      if (containingTypeDefaultInstance == null) {
        Logger.v("Null containingTypeDefaultInstance");
      }
    }

    private pz1 fieldsCopy;

  @Override
  public final Object dispatch(int i, LiteMessageBase obj) {
    switch (i-1) {
      case 0:
        return (byte) 1;
      case 2:
        return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", vl1.class, "", "", "", "", "", ValueVerifiers.DEFAULT_VERIFIER});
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
