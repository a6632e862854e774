/*
 * Singleton Acceptor whose accept never returns normally; when the class loads, its static
 * initialiser registers a nested type description for ModelOptions with TypeRegistry6.
 */
package unnamed;

public final class ArgumentConverter implements Acceptor {
    public static final ArgumentConverter INSTANCE = new ArgumentConverter();

    @Override
    public final void accept(Object obj, Object obj2) {
        // throw null raises NullPointerException; any other object raises ClassCastException, so
        // accept never returns normally.
        if (obj == null) {
            FieldValueWriter writer = (FieldValueWriter) obj2;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        // The chain is built from the inside out: CallbackFactory(1), then index 2, then index 3,
        // with each step wrapped by TypeBuilder.build for the same ModelOptions class.
        Class<ModelOptions> cls = ModelOptions.class;
        Class<ModelOptions> cls2 = ModelOptions.class;
        TypeRegistry6.register(TypeBuilder.build(ModelOptions.class, TypeRegistry6.withIndex(TypeBuilder.build(cls2, TypeRegistry6.withIndex(TypeBuilder.build(cls, new CallbackFactory(1)), 2)), 3)));
    }
}
