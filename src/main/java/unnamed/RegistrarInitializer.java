/*
 * Provides a shared Acceptor singleton; loading the class runs the static block, which registers
 * with TypeRegistry6 a builder for AesCmacKey nested through withVersion 2 and 3 around a
 * ConstArg(1) base.
 */
package unnamed;

public final class RegistrarInitializer
        implements Acceptor
{
   public static final RegistrarInitializer INSTANCE = new RegistrarInitializer();

   static {
      Class<AesCmacKey> keyClass = AesCmacKey.class;
      Class<AesCmacKey> keyClass2 = AesCmacKey.class;
      TypeRegistry6.register(TypeBuilder.forClass(AesCmacKey.class, TypeRegistry6.withVersion(TypeBuilder.forClass(keyClass2, TypeRegistry6.withVersion(TypeBuilder.forClass(keyClass, new ConstArg(1)), 2)), 3)));
   }

   @Override
   public final void accept(final Object o, final Object o2) {
       if (o == null) {
           AcceptTarget target = (AcceptTarget) o2;
           throw null;
       }
       throw new ClassCastException();
   }
}
