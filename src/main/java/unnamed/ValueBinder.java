/*
 * Exposes one shared Acceptor instance. Loading the class registers, through TypeRegistry6, an
 * AesCmacKey builder nested three deep: wrapped with 2 and then 3 around a ConstArg of 1.
 */
package unnamed;

public final class ValueBinder implements Acceptor {
   public static final ValueBinder INSTANCE = new ValueBinder();

   static {
      TypeRegistry6.register(TypeBuilder.forClass(AesCmacKey.class, TypeRegistry6.wrap(TypeBuilder.forClass(AesCmacKey.class, TypeRegistry6.wrap(TypeBuilder.forClass(AesCmacKey.class, new ConstArg(1)), 2)), 3)));
   }

   @Override
   public final void accept(Object value, Object target) {
      if (value == null) {
         FieldValueWriter writer = (FieldValueWriter) target;
         throw null;
      }
      throw new ClassCastException();
   }
}
