/*
 * Registers a descriptor for MessageTag with TypeRegistry when the class is loaded and exposes one
 * shared INSTANCE, created first because static initializers run in textual order. accept never
 * returns normally: a null bindings throws NullPointerException through throw null, and anything
 * else throws ClassCastException.
 */
package unnamed;

public final class TypeBindingRegistrar implements Acceptor {

    public static final TypeBindingRegistrar INSTANCE = new TypeBindingRegistrar();

    // Registers the tagged descriptors once, when the class is loaded.
    static {
        Class<MessageTag> messageClass = MessageTag.class;
        Class<MessageTag> messageClass1 = MessageTag.class;
        Class<MessageTag> messageClass2 = MessageTag.class;
        // The innermost bind takes a new ClassTagB(1); each wrap going outward adds 2, 3 and then
        // 4, and the outermost bind's result is what register receives.
        TypeRegistry.register(TypeRegistry.bind(MessageTag.class, TypeRegistry.wrap(TypeRegistry.bind(messageClass2,
                TypeRegistry.wrap(TypeRegistry.bind(messageClass1, TypeRegistry.wrap(TypeRegistry.bind(messageClass,
                        new ClassTagB(1)), 2)), 3)), 4)));
    }

    @Override
    public final void accept(Object bindings, Object context) {
        if (bindings == null) {
            AcceptorContext acceptorContext = (AcceptorContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
