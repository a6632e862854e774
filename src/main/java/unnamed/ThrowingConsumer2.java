package unnamed;

/**
 * Stateless, so the single INSTANCE is shared by all users.
 */
public final class ThrowingConsumer2 implements Acceptor {
    public static final ThrowingConsumer2 INSTANCE = new ThrowingConsumer2();

    static {
        TypeRegistry6.j(TypeBuilder.w(ru8.class, TypeRegistry6.g(TypeBuilder.w(ru8.class, new ConstArg(1)), 2)));
    }

    // Always fails: a null value ends in a NullPointerException, any other value in a ClassCastException.
    @Override
    public final void accept(Object o, Object o2) {
        if (o == null) {
            final FieldValueWriter fieldValueWriter = (FieldValueWriter) o2;
            throw null;
        }
        throw new ClassCastException();
    }
}
