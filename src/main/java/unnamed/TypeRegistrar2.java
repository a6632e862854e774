/*
 * Singleton Acceptor whose static block passes to TypeBuilder.with an AesCmacKey binding built
 * from ConstArg(1) and wrapped in six nested TypeBuilder.wrap layers numbered 2 to 7. accept never
 * returns normally: a null typeResolver reaches throw null, which throws NullPointerException, and
 * any other value throws ClassCastException.
 */
package unnamed;

public final class TypeRegistrar2 implements Acceptor {
    public static final TypeRegistrar2 INSTANCE = new TypeRegistrar2();

    static {
        TypeBuilder.with(TypeBinding.of(AesCmacKey.class,
                TypeBuilder.wrap(TypeBinding.of(AesCmacKey.class,
                TypeBuilder.wrap(TypeBinding.of(AesCmacKey.class,
                TypeBuilder.wrap(TypeBinding.of(AesCmacKey.class,
                TypeBuilder.wrap(TypeBinding.of(AesCmacKey.class,
                TypeBuilder.wrap(TypeBinding.of(AesCmacKey.class,
                TypeBuilder.wrap(TypeBinding.of(AesCmacKey.class, new ConstArg(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override
    public final void accept(Object typeResolver, Object valueWriter) {
        if (typeResolver == null) {
            FieldValueWriter fieldValueWriter = (FieldValueWriter) valueWriter;
            throw null;
        }
        throw new ClassCastException();
    }
}
