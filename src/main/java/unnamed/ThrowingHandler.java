package unnamed;

public final class ThrowingHandler implements pp0 {
  @Override
  public final void a(Object obj, Object obj2) {
    throw tu.j(obj);
  }

  public ThrowingHandler() {}
    public static final ThrowingHandler INSTANCE;

    static {
        ThrowingHandler ThrowingHandler;
        ThrowingHandler = new ThrowingHandler();
        INSTANCE = ThrowingHandler;
        Class<t62> cls2 = t62.class;
      l51.l(l51.g(cls2, l51.j(l51.g(cls2, l51.j(l51.g(cls2, new l62(1)), 2)), 3)));
    }
}
