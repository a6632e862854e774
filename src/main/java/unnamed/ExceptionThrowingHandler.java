/*
 * Acceptor singleton whose accept never returns normally. Its static initializer creates INSTANCE.
 * It then registers one type for ModelOptions, built by nesting three TypeBuilder.build calls
 * around a ModelInitializer(1), with wrap levels 2 and 3.
 */
package unnamed;

public final class ExceptionThrowingHandler implements Acceptor {

    public static final ExceptionThrowingHandler INSTANCE;

    static {
        ExceptionThrowingHandler localHandler = new ExceptionThrowingHandler();
        INSTANCE = localHandler;
        Class<ModelOptions> modelClass = ModelOptions.class;
        TypeRegistry6.register(TypeBuilder.build(modelClass, TypeRegistry6.wrap(TypeBuilder.build(modelClass, TypeRegistry6.wrap(TypeBuilder.build(modelClass, new ModelInitializer(1)), 2)), 3)));
    }

    @Override
    public void accept(Object subject, Object handlerContext) {
        // accept never returns normally. A null subject throws NullPointerException (throw null),
        // and anything else throws ClassCastException.
        if (subject == null) {
            // The cast runs before the throw, so a null subject with a context that is not a
            // FieldValueWriter fails with ClassCastException rather than NullPointerException.
            FieldValueWriter it = (FieldValueWriter)handlerContext;
            throw null;
        }
        throw new ClassCastException();
    }
}
