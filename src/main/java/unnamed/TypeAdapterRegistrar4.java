/*
 * Registers a two-level type binding for DescriptorType when the class is loaded, and exposes a
 * singleton Acceptor whose accept never returns normally.
 */
package unnamed;

public final class TypeAdapterRegistrar4 implements Acceptor {
   public static final TypeAdapterRegistrar4 INSTANCE = new TypeAdapterRegistrar4();

   static {
      Class<DescriptorType> type = DescriptorType.class;
      // The inner wrap binds ClassTag(1) to DescriptorType, atIndex places that at index 2, and
      // the outer wrap binds the result to DescriptorType again.
      TypeRegistry6.register(
              TypeBuilder.wrap(
                      DescriptorType.class,
                      TypeBuilder.atIndex(
                              TypeBuilder.wrap(
                                      type,
                                      new ClassTag(1)
                              ),
                              2
                      )
              )
      );
   }

   @Override
   public final void accept(Object value, Object target) {
      // A null value casts target and then throws a NullPointerException, and any other value
      // throws ClassCastException.
      if (value == null) {
         final FieldValueWriter it = (FieldValueWriter)target;
         throw null;
      }
      throw new ClassCastException();
   }
}
