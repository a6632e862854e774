/*
 * Provides one shared instance and, at class load, registers a ModelOptions binding with
 * TypeRegistry6. The binding nests bindOptions calls around CallbackFactory(1), indexed 2 through
 * 4.
 */
package unnamed;

public final class ClassMapRegistrarC implements Consumer2 {
   public static final ClassMapRegistrarC INSTANCE = new ClassMapRegistrarC();

   static {
      TypeRegistry6.register(TypeBuilder.bindOptions(ModelOptions.class,
            TypeRegistry6.withIndex(TypeBuilder.bindOptions(ModelOptions.class,
            TypeRegistry6.withIndex(TypeBuilder.bindOptions(ModelOptions.class,
            TypeRegistry6.withIndex(TypeBuilder.bindOptions(ModelOptions.class, new CallbackFactory(1)), 2)), 3)), 4)));
   }

   public ClassMapRegistrarC() {}

   @Override
   public final void accept(Object target, Object value) {
      // accept always throws, whatever the target.
      if (target == null) {
         FieldValueWriter writer = (FieldValueWriter) value;
         throw null;
      }
      throw new ClassCastException();
   }
}
