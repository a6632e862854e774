package unnamed;

public final class ThrowingConsumer implements Acceptor {
    public static final ThrowingConsumer INSTANCE = new ThrowingConsumer();

    static {
        // Runs once at class load. Static initializers run in source order, so INSTANCE already
        // exists when this runs.
        TypeRegistry6.seal(TypeRegistry6.bind(TaggedMessage.class, TypeRegistry6.withIndex(TypeRegistry6.bind(TaggedMessage.class, new ClassTagB(1)), 2)));
    }

    // Always throws: a null value fails, any other value is of the wrong type.
    @Override
    public final void accept(Object value, Object target) {
        if(value == null) {
            FieldValueWriter writer = (FieldValueWriter)target;
            // Throwing null raises NullPointerException. If target is not a FieldValueWriter, the
            // cast above fails first with ClassCastException.
            throw null;
        }
        throw new ClassCastException();
    }
}
