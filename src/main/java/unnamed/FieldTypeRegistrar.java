package unnamed;

public final class FieldTypeRegistrar implements Acceptor {

    public static final FieldTypeRegistrar INSTANCE = new FieldTypeRegistrar();

    static {
        // Runs once, when the class is first initialized, for example on first access to INSTANCE.
        TypeRegistry6.register(TypeBuilder.of(ru8.class, TypeRegistry6.withFieldNumber(TypeBuilder.of(ru8.class, new ConstArg(1)), 2)));
    }

    // Every value is rejected: null ends in a NullPointerException, anything else in a ClassCastException.
    @Override
    public final void accept(Object object, Object writer) {
        if (object == null) {
            // A writer that is not a FieldValueWriter fails this cast first, with
            // ClassCastException.
            FieldValueWriter fieldValueWriter = (FieldValueWriter) writer;
            throw null;
        }
        throw new ClassCastException();
    }
}
