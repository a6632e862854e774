/*
 * Loading the class registers with TypeRegistry6 a ModelOptions builder that wraps an inner one
 * made from CallbackFactory(1) and tagged 2. accept never returns normally: null throws a
 * NullPointerException, and anything else a ClassCastException.
 */
package unnamed;

public final class ModelOptionsRegistrar implements Acceptor {

    public static final ModelOptionsRegistrar INSTANCE = new ModelOptionsRegistrar();

    @Override
    public void accept(Object p0, Object p1) {
        if (p0 == null) {
            FieldValueWriter fieldValueWriter = (FieldValueWriter) p1;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        Class<ModelOptions> modelOptionsClass = ModelOptions.class;
        TypeRegistry6.register(TypeBuilder.of(ModelOptions.class,
                TypeRegistry6.withTag(TypeBuilder.of(modelOptionsClass, new CallbackFactory(1)), 2)));
    }
}
