package unnamed;

/**
 * Handler that never returns normally: handle always throws what Failures.forValue builds from
 * firstValue.
 */
public final class ThrowingPairHandlerAlt implements PairConsumer {

   public static final ThrowingPairHandlerAlt INSTANCE = new ThrowingPairHandlerAlt();

   static {
      Class<FieldTag> tagType = FieldTag.class;
      Descriptors.build(Descriptors.annotate(FieldTag.class, Descriptors.withIndex(Descriptors.annotate(tagType, new FieldTagImpl(1)), 2)));
   }

   @Override
   public final void handle(Object firstValue, Object secondValue) {
      // secondValue is ignored; only firstValue shapes the thrown failure.
      throw Failures.forValue(firstValue);
   }

}
