package unnamed;

public final class NullCastChecker implements Acceptor {
    public static final NullCastChecker INSTANCE = new NullCastChecker();

    static {
        // Runs once, when the class is first initialized, for example on first access to INSTANCE.
        TypeRegistry6.register(TypeBuilder.bind(ModelOptions.class, TypeRegistry6.withTag(TypeBuilder.bind(ModelOptions.class, TypeRegistry6.withTag(TypeBuilder.bind(ModelOptions.class, new CallbackFactory(1)), 2)), 3)));
    }

    // Accepts nothing: a null model ends in a NullPointerException, any other in a ClassCastException.
    @Override
    public final void accept(Object model, Object obj) {
        if (model == null) {
            FieldValueWriter writer = (FieldValueWriter) obj;
            throw null;
        }
        throw new ClassCastException();
    }
}
