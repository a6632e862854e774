package unnamed;

/**
 * Registration runs once, in the static initializer, with four nested class layers ordered 2, 3
 * and 4.
 */
public final class EncodedMessageRegistrar implements Acceptor {
    public static final EncodedMessageRegistrar INSTANCE = new EncodedMessageRegistrar();

    static {
        TypeRegistry6.register(TypeRegistry6.withClass(EncodedMessage.class,
                TypeRegistry6.withOrder(TypeRegistry6.withClass(EncodedMessage.class,
                TypeRegistry6.withOrder(TypeRegistry6.withClass(EncodedMessage.class,
                TypeRegistry6.withOrder(TypeRegistry6.withClass(EncodedMessage.class,
                new ClassTagB(1)), 2)), 3)), 4)));
    }

    @Override
    public final void accept(Object value, Object target) {
        // accept never returns normally: null throws NullPointerException, anything else
        // ClassCastException.
        if (value == null) {
            AcceptorContext acceptorContext = (AcceptorContext) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
