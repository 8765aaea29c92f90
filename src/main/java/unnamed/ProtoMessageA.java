package unnamed;

public final class ProtoMessageA extends jz1 {

  private static final ProtoMessageA DEFAULT_INSTANCE;

  private pz1 fields;

  private pz1 fieldsCopy;

    static {
        ProtoMessageA defaultInstance;
        defaultInstance = new ProtoMessageA();
        DEFAULT_INSTANCE = defaultInstance;
      jz1.d(ProtoMessageA.class, defaultInstance);
    }

   public ProtoMessageA() {
        pz1 emptyList = f02.U;
        fields = emptyList;
        fieldsCopy = emptyList;
    }

  @Override
  public final Object i(int i, jz1 obj) {
    switch (i-1) {
      case 0:
        return (byte) 1;
      case 2:
        return new g02(DEFAULT_INSTANCE, "", new Object[]{"", vk1.class, "", ml1.class});
      case 3:
        return new ProtoMessageA();
      case 4:
        return new ek1(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }

}
