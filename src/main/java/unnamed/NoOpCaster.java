package unnamed;

public final class NoOpCaster implements Acceptor {
    public static final NoOpCaster INSTANCE = new NoOpCaster();

    static {
        Class<FieldTag> tagClass = FieldTag.class;
        // Runs once when the class loads, after INSTANCE has been created.
        DescriptorRegistry.register(TypeBuilder.annotate(FieldTag.class, DescriptorRegistry.withIndex(TypeBuilder.annotate(tagClass, new TagValue(1)), 2)));
    }

    // The accepted value type has no instances, so every call ends in an exception.
    @Override
    public final void accept(Object value, Object target) {
        if (value == null) {
            StateLookup lookup = (StateLookup) target;
            // A null value ends in a NullPointerException; any other value ends in a
            // ClassCastException.
            throw null;
        }
        throw new ClassCastException();
    }
}
