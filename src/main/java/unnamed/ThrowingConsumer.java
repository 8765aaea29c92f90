package unnamed;

public final class ThrowingConsumer implements PairConsumer {
    public static final ThrowingConsumer INSTANCE = new ThrowingConsumer();

    static {
        Class<Event> cls = Event.class;
        Class<Event> cls2 = Event.class;
        Class<Event> cls3 = Event.class;
        Class<Event> cls4 = Event.class;
        Class<Event> cls5 = Event.class;
        EncoderConfig.finish(EncoderConfig.add(Event.class, EncoderConfig.tag(EncoderConfig.add(cls5, EncoderConfig.tag(EncoderConfig.add(cls4, EncoderConfig.tag(EncoderConfig.add(cls3, EncoderConfig.tag(EncoderConfig.add(cls2, EncoderConfig.tag(EncoderConfig.add(cls, new IntTag(1)), 2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        throw Failures.forValue(obj);
    }
}
