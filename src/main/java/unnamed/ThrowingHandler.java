package unnamed;

public final class ThrowingHandler implements PairConsumer {
  @Override
  public final void accept(Object obj, Object obj2) {
    throw Failures.forValue(obj);
  }

  public ThrowingHandler() {}
    public static final ThrowingHandler INSTANCE;

    static {
        ThrowingHandler ThrowingHandler;
        ThrowingHandler = new ThrowingHandler();
        INSTANCE = ThrowingHandler;
        Class<Event> cls2 = Event.class;
      EncoderConfig.finish(EncoderConfig.add(cls2, EncoderConfig.tag(EncoderConfig.add(cls2, EncoderConfig.tag(EncoderConfig.add(cls2, new IntTag(1)), 2)), 3)));
    }
}
