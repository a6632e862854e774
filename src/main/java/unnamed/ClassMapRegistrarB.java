/*
 * Provides one shared instance and, at class load, registers a ModelOptions binding with
 * TypeRegistry6. The binding nests bindOptions calls around CallbackFactory(1), indexed 2 through
 * 5.
 */
package unnamed;

public final class ClassMapRegistrarB implements Consumer2 {
   public static final ClassMapRegistrarB INSTANCE = new ClassMapRegistrarB();

   static {
      TypeRegistry6.register(TypeBuilder.bindOptions(ModelOptions.class,
            TypeRegistry6.withIndex(TypeBuilder.bindOptions(ModelOptions.class,
            TypeRegistry6.withIndex(TypeBuilder.bindOptions(ModelOptions.class,
            TypeRegistry6.withIndex(TypeBuilder.bindOptions(ModelOptions.class,
            TypeRegistry6.withIndex(TypeBuilder.bindOptions(ModelOptions.class, new CallbackFactory(1)), 2)), 3)), 4)), 5)));
   }

   public ClassMapRegistrarB() {}

   @Override
   public final void accept(Object target, Object value) {
      // accept never returns normally, whether the target is null or not.
      if (target == null) {
         FieldValueWriter writer = (FieldValueWriter) value;
         throw null;
      }
      throw new ClassCastException();
   }
}
