package unnamed;

/**
 * Handler that never returns normally: accept always throws what Failures.forValue builds from
 * firstValue.
 */
public final class ThrowingPairHandler implements PairConsumer {

   public static final ThrowingPairHandler INSTANCE = new ThrowingPairHandler();

   static {
      EncoderConfig.finish(EncoderConfig.add(Event.class, EncoderConfig.tag(EncoderConfig.add(Event.class, new IntTag(1)), 2)));
   }

   @Override
   public final void accept(Object firstValue, Object secondValue) {
      // secondValue is ignored; only firstValue shapes the thrown failure.
      throw Failures.forValue(firstValue);
   }

}
