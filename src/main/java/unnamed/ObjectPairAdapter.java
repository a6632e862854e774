package unnamed;

public final class ObjectPairAdapter implements Acceptor {
   public static final ObjectPairAdapter INSTANCE = new ObjectPairAdapter();

   static {
      TypeRegistry.register(TypeRegistry.describe(PairRecord.class, TypeRegistry.withIndex(TypeRegistry.describe(PairRecord.class, TypeRegistry.withIndex(TypeRegistry.describe(PairRecord.class, new ClassTagB(1)), 2)), 3)));
   }

   @Override
   public final void accept(Object instance, Object writer) {
      if (instance == null) {
         FieldValueWriter fieldWriter = (FieldValueWriter)writer;
         throw null;
      }
      throw new ClassCastException();
   }
}
