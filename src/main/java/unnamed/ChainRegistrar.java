/*
 * Registers a nested chain of ModelOptions links with TypeChains once, when the class loads, and
 * offers one shared ValueEncoder whose encode never returns normally.
 */
package unnamed;

public final class ChainRegistrar implements ValueEncoder {
   public static final ChainRegistrar INSTANCE = new ChainRegistrar();

   // Registers the nested field chain with indices 2 to 7.
   static {
      Class<ModelOptions> type1 = ModelOptions.class;
      Class<ModelOptions> type2 = ModelOptions.class;
      Class<ModelOptions> type3 = ModelOptions.class;
      Class<ModelOptions> type4 = ModelOptions.class;
      Class<ModelOptions> type5 = ModelOptions.class;
      Class<ModelOptions> type6 = ModelOptions.class;
      // CallbackFactory(1) sits innermost and each withIndex wraps the link before it, so index 7
      // ends up outermost.
      TypeChains.register(TypeLinks.forType(ModelOptions.class,
            TypeChains.withIndex(TypeLinks.forType(type6,
            TypeChains.withIndex(TypeLinks.forType(type5,
            TypeChains.withIndex(TypeLinks.forType(type4,
            TypeChains.withIndex(TypeLinks.forType(type3,
            TypeChains.withIndex(TypeLinks.forType(type2,
            TypeChains.withIndex(TypeLinks.forType(type1, new CallbackFactory(1)), 2)), 3)), 4)), 5)), 6)), 7)));
   }

   @Override
   public final void encode(Object value, Object context) {
      if (value == null) {
         EncoderContext encoderContext = (EncoderContext) context;
         // throw null raises NullPointerException; with a null value and a context that is not an
         // EncoderContext, the cast above throws ClassCastException first.
         throw null;
      }
      throw new ClassCastException();
   }
}
