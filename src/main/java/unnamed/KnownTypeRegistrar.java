/*
 * Singleton acceptor whose static initializer registers a ModelOptions type. The type is built
 * from eleven nested wraps, numbered 2 through 12, around an innermost CallbackFactory(1).
 */
package unnamed;

public final class KnownTypeRegistrar implements Acceptor {
    public static final KnownTypeRegistrar INSTANCE = new KnownTypeRegistrar();

    @Override
    public final void accept(Object obj, Object obj2) {
        // Always fails: a null value throws NullPointerException, any other value ClassCastException.
        if (obj == null) {
            FieldValueWriter writer = (FieldValueWriter) obj2;
            // The cast of obj2 runs first, so a null obj with an obj2 that is not a
            // FieldValueWriter throws ClassCastException instead.
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        // This runs once at class initialization, after INSTANCE has been created.
        TypeRegistry6.register(TypeBuilder.of(ModelOptions.class, TypeRegistry6.wrap(TypeBuilder.of(ModelOptions.class, TypeRegistry6.wrap(TypeBuilder.of(ModelOptions.class, TypeRegistry6.wrap(TypeBuilder.of(ModelOptions.class, TypeRegistry6.wrap(TypeBuilder.of(ModelOptions.class, TypeRegistry6.wrap(TypeBuilder.of(ModelOptions.class, TypeRegistry6.wrap(TypeBuilder.of(ModelOptions.class, TypeRegistry6.wrap(TypeBuilder.of(ModelOptions.class, TypeRegistry6.wrap(TypeBuilder.of(ModelOptions.class, TypeRegistry6.wrap(TypeBuilder.of(ModelOptions.class, TypeRegistry6.wrap(TypeBuilder.of(ModelOptions.class, TypeRegistry6.wrap(TypeBuilder.of(ModelOptions.class, new CallbackFactory(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)), 11)), 12)));
    }
}
