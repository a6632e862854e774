/*
 * Registers a ChainEntry chain with TypeChains when the class loads, with ClassTagB(1) inside an
 * ordinal-2 link; the shared encode never returns normally, throwing NullPointerException or
 * ClassCastException.
 */
package unnamed;

public final class SingleChainRegistrar implements ValueEncoder {
   public static final SingleChainRegistrar INSTANCE = new SingleChainRegistrar();

   static {
      Class<ChainEntry> type = ChainEntry.class;
      TypeChains.register(TypeChains.attach(ChainEntry.class, TypeChains.withOrdinal(TypeChains.attach(type, new ClassTagB(1)), 2)));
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
