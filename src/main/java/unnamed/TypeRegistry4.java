/*
 * Singleton Acceptor. Its class initializer creates INSTANCE and then registers one AesCmacKey
 * entry, built by nesting TypeEntries.of and TypeRegistry6.wrap five levels deep.
 */
package unnamed;

public final class TypeRegistry4 implements Acceptor {
    public static final TypeRegistry4 INSTANCE;

    @Override
    public final void accept(final Object value, final Object target) {
        if (value == null) {
            final FieldValueWriter fieldValueWriter = (FieldValueWriter)target;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        INSTANCE = new TypeRegistry4();
        // The innermost entry starts from ConstArg(1), and each wrap level outward adds 2, 3, 4
        // and then 5. Registration happens once, when the class is first initialized.
        TypeRegistry6.register(TypeEntries.of(AesCmacKey.class, TypeRegistry6.wrap(TypeEntries.of(AesCmacKey.class, TypeRegistry6.wrap(TypeEntries.of(AesCmacKey.class, TypeRegistry6.wrap(TypeEntries.of(AesCmacKey.class, TypeRegistry6.wrap(TypeEntries.of(AesCmacKey.class, new ConstArg(1)), 2)), 3)), 4)), 5)));
    }
}
