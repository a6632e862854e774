/*
 * Registers ModelOptions with TypeRegistry6 once, when the class is first loaded, and exposes a
 * single shared INSTANCE as an Acceptor.
 */
package unnamed;

public final class TypeRegistrar3 implements Acceptor {
    public static final TypeRegistrar3 INSTANCE = new TypeRegistrar3();

    static {
        Class<ModelOptions> modelOptionsClass = ModelOptions.class;
        // Binds ModelOptions to a CallbackFactory(1), then wraps the result with withIndex for 2,
        // 3, 4, 5 and 6, rebinding ModelOptions at each level, and registers it in a single call.
        TypeRegistry6.register(CollectionUtils.bind(modelOptionsClass, TypeRegistry6.withIndex(CollectionUtils.bind(modelOptionsClass, TypeRegistry6.withIndex(CollectionUtils.bind(modelOptionsClass, TypeRegistry6.withIndex(CollectionUtils.bind(modelOptionsClass, TypeRegistry6.withIndex(CollectionUtils.bind(modelOptionsClass, TypeRegistry6.withIndex(CollectionUtils.bind(modelOptionsClass, new CallbackFactory(1)), 2)), 3)), 4)), 5)), 6)));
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
