/*
 * Singleton Acceptor whose class initializer registers one nested type chain with TypeRegistry6.
 * The chain has ten TypeBuilder.of(RegisteredType.class, ...) layers: the innermost holds
 * ConstArg(1), and each outer layer wraps the previous one through withIndex with indices 2
 * through 10.
 */
package unnamed;

public final class RegistryInitializer2 implements Acceptor {
    /**
     * INSTANCE and the registration belong to the same class initialization, so the first access
     * to INSTANCE also runs the registration.
     */
    public static final RegistryInitializer2 INSTANCE = new RegistryInitializer2();

    static {
        TypeRegistry6.register(TypeBuilder.of(RegisteredType.class, TypeRegistry6.withIndex(TypeBuilder.of(RegisteredType.class, TypeRegistry6.withIndex(TypeBuilder.of(RegisteredType.class, TypeRegistry6.withIndex(TypeBuilder.of(RegisteredType.class, TypeRegistry6.withIndex(TypeBuilder.of(RegisteredType.class, TypeRegistry6.withIndex(TypeBuilder.of(RegisteredType.class, TypeRegistry6.withIndex(TypeBuilder.of(RegisteredType.class, TypeRegistry6.withIndex(TypeBuilder.of(RegisteredType.class, TypeRegistry6.withIndex(TypeBuilder.of(RegisteredType.class, TypeRegistry6.withIndex(TypeBuilder.of(RegisteredType.class, new ConstArg(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)));
    }

    @Override // unnamed.Acceptor
    public final void accept(Object value, Object writer) {
        if (value != null) {
            throw new ClassCastException();
        }
        FieldValueWriter fieldValueWriter = (FieldValueWriter) writer;
        throw null;
    }
}
