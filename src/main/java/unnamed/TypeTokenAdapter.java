package unnamed;

public final class TypeTokenAdapter implements Acceptor {
   public static final TypeTokenAdapter INSTANCE = new TypeTokenAdapter();

   static {
      TypeRegistry.register(SharedHelpers.describe(VisionAnnotation.class, SharedHelpers.withIndex(SharedHelpers.describe(VisionAnnotation.class, SharedHelpers.withIndex(SharedHelpers.describe(VisionAnnotation.class, SharedHelpers.withIndex(SharedHelpers.describe(VisionAnnotation.class, new ClassTag(1)), 2)), 3)), 4)));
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
