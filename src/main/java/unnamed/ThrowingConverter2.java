/*
 * An Acceptor whose accept never returns normally. A null value throws NullPointerException
 * through throw null, and any other value throws ClassCastException.
 */
package unnamed;

public final class ThrowingConverter2 implements Acceptor {
    public static final ThrowingConverter2 INSTANCE;

    @Override
    public final void accept(Object value, Object fieldValueWriter) {
        if (value == null) {
            FieldValueWriter writer = (FieldValueWriter) fieldValueWriter;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        ThrowingConverter2 throwingConverter2 = new ThrowingConverter2();

        INSTANCE = throwingConverter2;

        Class<ModelOptions> modelClass = ModelOptions.class;
        // Class initialization registers a binding for ModelOptions in TypeRegistry6. The binding
        // is built around CallbackFactory(1) and passed through withPriority with 2.
        TypeRegistry6.register(TypeBuilder.bind(ModelOptions.class, TypeRegistry6.withPriority(TypeBuilder.bind(modelClass, new CallbackFactory(1)), 2)));
    }
}
