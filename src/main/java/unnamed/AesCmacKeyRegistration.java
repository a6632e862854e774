/*
 * Loading the class registers a nested type description for AesCmacKey with TypeRegistry6, layered
 * with indexes 3, 4 and 5. accept never returns normally.
 */
package unnamed;

public final class AesCmacKeyRegistration implements Acceptor {
    public static final AesCmacKeyRegistration INSTANCE;

    static {
        AesCmacKeyRegistration registration = new AesCmacKeyRegistration();
        INSTANCE = registration;
        TypeRegistry6.register(TypeBuilder.nested(AesCmacKey.class, TypeRegistry6.withIndex(TypeBuilder.nested(AesCmacKey.class, TypeRegistry6.withIndex(TypeBuilder.nested(AesCmacKey.class, new ConstArg(3)), 4)), 5)));
    }

    @Override // unnamed.Acceptor
    public final void accept(Object obj, Object obj2) {
        // A null first argument ends in a NullPointerException from throw null, and any other
        // value gets a ClassCastException.
        if (obj == null) {
            FieldValueWriter fieldValueWriter = (FieldValueWriter) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
