/*
 * Pair consumer whose accept always throws the exception built from its first argument and ignores
 * the second.
 */
package unnamed;

public final class ThrowingHandler implements PairConsumer {
  @Override
  public final void accept(Object obj, Object obj2) {
    throw Failures.forValue(obj);
  }

  public ThrowingHandler() {}
    public static final ThrowingHandler INSTANCE;

    static {
        INSTANCE = new ThrowingHandler();
      // Loading the class also runs the EncoderConfig chain that adds Event.class three times,
      // with tags 1, 2 and 3.
      EncoderConfig.finish(EncoderConfig.add(Event.class, EncoderConfig.tag(EncoderConfig.add(Event.class, EncoderConfig.tag(EncoderConfig.add(Event.class, new IntTag(1)), 2)), 3)));
    }
}
