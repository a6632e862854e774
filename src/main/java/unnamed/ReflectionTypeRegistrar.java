/*
 * Registers AesCmacKey with TypeRegistry6 when the class loads, through three nested
 * TypeBuilder.wrap layers around ConstArg(1) with indexes 2 and 3, and exposes one shared instance
 * whose accept always ends in an exception: NullPointerException for a null first argument,
 * ClassCastException otherwise.
 */
package unnamed;

public final class ReflectionTypeRegistrar
implements Acceptor {
    public static final ReflectionTypeRegistrar INSTANCE = new ReflectionTypeRegistrar();

    static {
        Class<AesCmacKey> keyClass = AesCmacKey.class;
        Class<AesCmacKey> keyClass2 = AesCmacKey.class;
        TypeRegistry6.register(TypeBuilder.wrap(AesCmacKey.class, TypeRegistry6.withIndex(TypeBuilder.wrap(keyClass2, TypeRegistry6.withIndex(TypeBuilder.wrap(keyClass, new ConstArg(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object object, Object object2) {
        if (object == null) {
            FieldValueWriter writer = (FieldValueWriter)object2;
            throw null;
        }
        throw new ClassCastException();
    }
}
