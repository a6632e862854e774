/*
 * Registers a ModelOptions binding in TypeRegistry6 once, when the class is loaded. accept never
 * returns normally: a null first argument throws NullPointerException through throw null, and any
 * other value throws ClassCastException.
 */
package unnamed;

public final class ModelOptionsAcceptor implements Acceptor {
    public static final ModelOptionsAcceptor INSTANCE = new ModelOptionsAcceptor();

    static {
        Class<ModelOptions> optionsClass = ModelOptions.class;
        TypeRegistry6.register(TypeBuilder.bind(ModelOptions.class, TypeRegistry6.withLevel(TypeBuilder.bind(optionsClass, new CallbackFactory(1)), 2)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            FieldValueWriter writer = (FieldValueWriter) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
