package unnamed;

public final class ThrowingConverter implements Acceptor {
    public static final ThrowingConverter INSTANCE;

    static {
        INSTANCE = new ThrowingConverter();
        TypeRegistry6.register(TypeRegistry6.typed(RegisteredMessage.class, TypeRegistry6.indexed(TypeRegistry6.typed(RegisteredMessage.class, TypeRegistry6.indexed(TypeRegistry6.typed(RegisteredMessage.class, new ClassTagB(1)), 2)), 3)));
    }

    /**
     * accept never returns normally. A null first argument ends in a NullPointerException, and any
     * other argument in a ClassCastException.
     */
    @Override
    public final void accept(final Object o, final Object obj) {
        if (o == null) {
            final FieldValueWriter writer = (FieldValueWriter) obj;
            throw null;
        }
        throw new ClassCastException();
    }
}
