package unnamed;

public final class ReflectionRegistration implements Acceptor {
    /**
     * The shared instance; loading this class also runs the registration below.
     */
    public static final ReflectionRegistration INSTANCE = new ReflectionRegistration();

    // Always fails: a null value ends in a NullPointerException, any other value in a ClassCastException.
    @Override
    public void accept(Object value, Object writer) {
        if (value == null) {
            FieldValueWriter fieldValueWriter = (FieldValueWriter) writer;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        // Runs once when the class is loaded. It registers the ModelOptions binding, with flags 2,
        // in TypeRegistry6.
        Class<ModelOptions> modelClass = ModelOptions.class;
        TypeRegistry6.register(ClassBinder.bind(ModelOptions.class, TypeRegistry6.withFlags(ClassBinder.bind(modelClass, new CallbackFactory(1)), 2)));
    }
}
