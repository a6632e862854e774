/*
 * Holds a shared singleton Acceptor and, when the class is first initialized, registers a nested
 * type description for ModelOptions with TypeRegistry6.
 */
package unnamed;

public final class OptionsTypeRegistrar implements Acceptor {
    public static final OptionsTypeRegistrar INSTANCE = new OptionsTypeRegistrar();

    static {
        // The innermost builder wraps CallbackFactory(1). Each withIndex level then wraps the one
        // inside it at index 2, 3, 4, 5 and finally 6, and a last ofRegistry call wraps the whole
        // chain.
        TypeRegistry6.register(TypeBuilder.ofRegistry(ModelOptions.class,
                TypeRegistry6.withIndex(TypeBuilder.ofRegistry(ModelOptions.class,
                TypeRegistry6.withIndex(TypeBuilder.ofRegistry(ModelOptions.class,
                TypeRegistry6.withIndex(TypeBuilder.ofRegistry(ModelOptions.class,
                TypeRegistry6.withIndex(TypeBuilder.ofRegistry(ModelOptions.class,
                TypeRegistry6.withIndex(TypeBuilder.ofRegistry(ModelOptions.class, new CallbackFactory(1)), 2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public final void accept(Object obj, Object target) {
        if (obj == null) {
            FieldValueWriter writer = (FieldValueWriter) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
