package unnamed;

public final class NoOpEncoder implements Acceptor {
    public static final NoOpEncoder INSTANCE = new NoOpEncoder();

    static {
        // Runs once at class initialization. It registers RegisteredMessage with class tag 1 and
        // order 2.
        Class<RegisteredMessage> messageClass = RegisteredMessage.class;
        TypeRegistry6.register(TypeRegistry6.bind(RegisteredMessage.class,
                TypeRegistry6.withOrder(TypeRegistry6.bind(messageClass, new ClassTag(1)), 2)));
    }

    // No value can be encoded: null fails with a NullPointerException, anything else with a ClassCastException.
    @Override
    public final void accept(Object object, Object output) {
        if (object == null) {
            FieldValueWriter encoder = (FieldValueWriter) output;
            throw null;
        }
        throw new ClassCastException();
    }
}
