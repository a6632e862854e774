/*
 * Singleton acceptor whose static initializer registers, through TypePath, six nested TypeBuilder
 * entries for ModelOptions, indexed 2 at the innermost level up to 6 at the outermost, around a
 * CallbackFactory(1). Its accept never returns normally.
 */
package unnamed;

public final class ThrowingAcceptor implements Acceptor {
    public static final ThrowingAcceptor INSTANCE = new ThrowingAcceptor();

    static {
        Class<ModelOptions> first = ModelOptions.class;
        Class<ModelOptions> second = ModelOptions.class;
        Class<ModelOptions> third = ModelOptions.class;
        Class<ModelOptions> fourth = ModelOptions.class;
        Class<ModelOptions> fifth = ModelOptions.class;
        TypePath.register(TypeBuilder.of(ModelOptions.class,
                TypePath.indexed(TypeBuilder.of(fifth,
                TypePath.indexed(TypeBuilder.of(fourth, TypePath.indexed(TypeBuilder.of(third,
                        TypePath.indexed(TypeBuilder.of(second,
                        TypePath.indexed(TypeBuilder.of(first, new CallbackFactory(1)),
                        2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public final void accept(Object value, Object target) {
        // A null value throws NullPointerException through throw null, after the target cast; any
        // other value throws ClassCastException.
        if (value == null) {
            FieldValueWriter writer = (FieldValueWriter) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
