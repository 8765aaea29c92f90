/*
 * Provides a shared consumer that rejects every pair by throwing. Loading the class first runs an
 * EncoderConfig chain that adds Event six times, tagged 1 through 6.
 */
package unnamed;

public final class ThrowingConsumer implements PairConsumer {
    public static final ThrowingConsumer INSTANCE = new ThrowingConsumer();

    static {
        EncoderConfig.finish(EncoderConfig.add(Event.class, EncoderConfig.tag(EncoderConfig.add(Event.class, EncoderConfig.tag(EncoderConfig.add(Event.class, EncoderConfig.tag(EncoderConfig.add(Event.class, EncoderConfig.tag(EncoderConfig.add(Event.class, EncoderConfig.tag(EncoderConfig.add(Event.class, new IntTag(1)), 2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // The exception is built from the first argument alone; the second is ignored.
        throw Failures.forValue(obj);
    }
}
