package unnamed;

public final class SafeCastConsumer implements Acceptor {
    public static final SafeCastConsumer INSTANCE;

    // No key can be handled here: a null key fails with a NullPointerException, any other with a ClassCastException.
    @Override
    public final void accept(Object key, Object value) {
        if (key == null) {
            // The cast runs before the throw, so a value that is not a FieldValueWriter gives
            // ClassCastException instead.
            FieldValueWriter writer = (FieldValueWriter) value;
            throw new NullPointerException();
        }
        throw new ClassCastException();
    }

    static {
        SafeCastConsumer instance = new SafeCastConsumer();
        INSTANCE = instance;
        TypeRegistry.register(TypeBuilder.of(RegisteredKeyType.class, new ConstArg(1)));
    }
}
