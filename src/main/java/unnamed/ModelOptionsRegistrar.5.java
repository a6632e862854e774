/*
 * Registers a nested ModelOptions binding chain with TypeRegistry6 once, at class load, and
 * exposes a single shared Acceptor whose accept throws on every path.
 */
package unnamed;

public final class ModelOptionsRegistrar implements Acceptor {
    public static final ModelOptionsRegistrar instance = new ModelOptionsRegistrar();

    static {
        // The innermost binding wraps CallbackFactory(1). Each outer layer chains the binding
        // inside it with tag 2, then 3, then 4 before binding ModelOptions again, and only the
        // outermost binding is registered.
        TypeRegistry6.register(TypeBuilder.bind(ModelOptions.class, TypeRegistry6.chain(TypeBuilder.bind(ModelOptions.class, TypeRegistry6.chain(TypeBuilder.bind(ModelOptions.class, TypeRegistry6.chain(TypeBuilder.bind(ModelOptions.class, new CallbackFactory(1)), 2)), 3)), 4)));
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
