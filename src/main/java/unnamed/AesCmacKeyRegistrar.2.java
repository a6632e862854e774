/*
 * Registers a nested type description for AesCmacKey with TypeRegistry6 once, when the class is
 * first initialized, and exposes one shared INSTANCE as its Acceptor.
 */
package unnamed;

public final class AesCmacKeyRegistrar implements Acceptor {

    public static final AesCmacKeyRegistrar INSTANCE = new AesCmacKeyRegistrar();

    @Override
    public void accept(Object p0, Object p1) {
        if (p0 == null) {
            FieldValueWriter fieldValueWriter = (FieldValueWriter) p1;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        Class<AesCmacKey> keyClass = AesCmacKey.class;
        Class<AesCmacKey> keyClass1 = AesCmacKey.class;
        Class<AesCmacKey> keyClass2 = AesCmacKey.class;
        Class<AesCmacKey> keyClass3 = AesCmacKey.class;
        Class<AesCmacKey> keyClass4 = AesCmacKey.class;
        Class<AesCmacKey> keyClass5 = AesCmacKey.class;
        // The description is built inside out: the innermost TypeBuilder.ofField takes
        // ConstArg(1), and each enclosing pair wraps the previous result with
        // TypeRegistry6.withFieldTag and the next tag, 2 through 7, then with another ofField.
        // That gives seven ofField layers and six tagged layers, and only the outermost result is
        // registered.
        TypeRegistry6.register(TypeBuilder.ofField(AesCmacKey.class,
                TypeRegistry6.withFieldTag(TypeBuilder.ofField(keyClass5,
                TypeRegistry6.withFieldTag(TypeBuilder.ofField(keyClass4,
                TypeRegistry6.withFieldTag(TypeBuilder.ofField(keyClass3,
                        TypeRegistry6.withFieldTag(TypeBuilder.ofField(keyClass2,
                        TypeRegistry6.withFieldTag(TypeBuilder.ofField(keyClass1,
                        TypeRegistry6.withFieldTag(TypeBuilder.ofField(keyClass, new ConstArg(1)),
                        2)), 3)), 4)), 5)), 6)), 7)));
    }
}
