/*
 * Registers a nested AesCmacKey type description with TypeRegistry6 once, when the class
 * initializes, and exposes a single shared acceptor in INSTANCE.
 */
package unnamed;

public final class AesCmacKeyAcceptor implements Acceptor {
    public static final AesCmacKeyAcceptor INSTANCE = new AesCmacKeyAcceptor();

    static {
        Class<AesCmacKey> keyClass = AesCmacKey.class;
        Class<AesCmacKey> keyClass2 = AesCmacKey.class;
        Class<AesCmacKey> keyClass3 = AesCmacKey.class;
        Class<AesCmacKey> keyClass4 = AesCmacKey.class;
        // Five annotated layers wrap ConstArg(1), numbered 2 to 5 from the innermost outward,
        // before the outermost is registered.
        TypeRegistry6.register(TypeBuilder.annotated(AesCmacKey.class,
                TypeRegistry6.numbered(TypeBuilder.annotated(keyClass4, TypeRegistry6.numbered(TypeBuilder.annotated(keyClass3, TypeRegistry6.numbered(TypeBuilder.annotated(keyClass2, TypeRegistry6.numbered(TypeBuilder.annotated(keyClass, new ConstArg(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void accept(Object value, Object target) {
        // A null value first casts target to FieldValueWriter, then throws NullPointerException;
        // any other value throws ClassCastException.
        if (value == null) {
            FieldValueWriter writer = (FieldValueWriter) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
