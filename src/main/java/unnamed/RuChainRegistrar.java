/*
 * Registers a two-level AesCmacKey link chain with TypeChains when the class loads, with
 * ConstArg(1) inside a position-2 link; the shared encode never returns normally, throwing
 * NullPointerException or ClassCastException.
 */
package unnamed;

public final class RuChainRegistrar implements ValueEncoder {
   public static final RuChainRegistrar INSTANCE = new RuChainRegistrar();

   static {
      Class<AesCmacKey> type = AesCmacKey.class;
      TypeChains.register(TypeLinks.ofType(AesCmacKey.class, TypeChains.withPosition(TypeLinks.ofType(type, new ConstArg(1)), 2)));
   }

   @Override
   public final void encode(Object value, Object context) {
      if (value == null) {
         EncoderContext encoderContext = (EncoderContext) context;
         throw null;
      }
      throw new ClassCastException();
   }
}
