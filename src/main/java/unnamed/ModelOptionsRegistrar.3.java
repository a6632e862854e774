/*
 * Loading this class creates INSTANCE and then registers ModelOptions with TypeRegistry6, through
 * a single-field TypeBuilder descriptor built with CallbackFactory(1).
 */
package unnamed;

public final class ModelOptionsRegistrar implements Acceptor {
    public static final ModelOptionsRegistrar INSTANCE;

    static {
        INSTANCE = new ModelOptionsRegistrar();
        TypeRegistry6.add(TypeBuilder.withSingleField(ModelOptions.class, new CallbackFactory(1)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            FieldValueWriter fieldValueWriter = (FieldValueWriter) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
