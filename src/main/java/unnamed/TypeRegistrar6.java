/*
 * Registers a three-level tagged descriptor type when the class loads, and provides an accept
 * method that always throws.
 */
package unnamed;

public final class TypeRegistrar6 implements Acceptor {
   public static final TypeRegistrar6 INSTANCE = new TypeRegistrar6();

   public final void accept(Object value, Object writer) {
      // A null value throws NullPointerException through throw null; any other value throws
      // ClassCastException.
      if (value == null) {
         FieldValueWriter fieldWriter = (FieldValueWriter) writer;
         throw null;
      }
      throw new ClassCastException();
   }

   static {
      // The innermost wrap carries tag 1, and each outer wrap adds tag 2 and then tag 3 around it.
      TypeRegistry6.register(TypeBuilder.wrap(DescriptorType.class, TypeBuilder.withTag(TypeBuilder.wrap(DescriptorType.class, TypeBuilder.withTag(TypeBuilder.wrap(DescriptorType.class, new ClassTag(1)), 2)), 3)));
   }
}
