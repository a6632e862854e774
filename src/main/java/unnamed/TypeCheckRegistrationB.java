/*
 * Singleton Acceptor whose static initializer registers a RegisteredMessage entry with
 * TypeRegistry6, built from its own entry and nested helpers around a ClassTagB with value 1
 * nested with argument 2.
 */
package unnamed;

public final class TypeCheckRegistrationB implements Acceptor {

    public static final TypeCheckRegistrationB INSTANCE = new TypeCheckRegistrationB();

    static {
        Class<RegisteredMessage> messageClass = RegisteredMessage.class;
        TypeRegistry6.register(TypeRegistry6.entry(
                RegisteredMessage.class,
                TypeRegistry6.nested(
                        TypeRegistry6.entry(messageClass, new ClassTagB(1)),
                        2
                )
        ));
    }

    @Override
    public final void accept(Object root, Object out) {
        // accept always throws: a null root casts out to FieldValueWriter and then throws
        // NullPointerException via throw null, and any other root throws ClassCastException.
        if (root == null) {
            FieldValueWriter writer = (FieldValueWriter) out;
            throw null;
        }
        throw new ClassCastException();
    }

}
