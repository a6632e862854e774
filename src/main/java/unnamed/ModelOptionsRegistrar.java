package unnamed;

public final class ModelOptionsRegistrar implements Acceptor {
    public static final ModelOptionsRegistrar INSTANCE;

    static {
        ModelOptionsRegistrar modelOptionsRegistrar = new ModelOptionsRegistrar();
        INSTANCE = modelOptionsRegistrar;
        // Runs once at class load and registers ModelOptions with tag 2.
        TypeRegistry6.register(TypeBuilder.of(ModelOptions.class,
                TypeRegistry6.withTag(TypeBuilder.of(ModelOptions.class, new CallbackFactory(1)),
                2)));
    }

    @Override // unnamed.Acceptor
    public final void accept(Object obj, Object obj2) {
        // accept never returns: null throws NullPointerException, anything else
        // ClassCastException.
        if (obj == null) {
            FieldValueWriter fieldValueWriter = (FieldValueWriter) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
