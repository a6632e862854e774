/*
 * Registers a nested binding chain for RegisteredMessage with TypeRegistry6 when the class is
 * first loaded, and exposes a single shared instance as an Acceptor.
 */
package unnamed;

public final class TypeAdapterRegistrar6 implements Acceptor {
    public static final TypeAdapterRegistrar6 INSTANCE = new TypeAdapterRegistrar6();

    static {
        Class<RegisteredMessage> cls = RegisteredMessage.class;
        Class<RegisteredMessage> cls2 = RegisteredMessage.class;
        // The innermost binding carries ClassTagB(1); the outer two layers wrap it with indices 2
        // and then 3.
        TypeRegistry6.register(TypeRegistry6.bind(RegisteredMessage.class,
                TypeRegistry6.withIndex(TypeRegistry6.bind(cls2,
                        TypeRegistry6.withIndex(TypeRegistry6.bind(cls, new ClassTagB(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object obj, Object target) {
        if (obj == null) {
            FieldValueWriter writer = (FieldValueWriter) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
