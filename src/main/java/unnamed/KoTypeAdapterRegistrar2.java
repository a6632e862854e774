/*
 * Registers a nested type binding for ModelOptions once, when the class is loaded, and exposes a
 * singleton Acceptor whose accept never returns normally.
 */
package unnamed;

public final class KoTypeAdapterRegistrar2 implements Acceptor {
    public static final KoTypeAdapterRegistrar2 INSTANCE = new KoTypeAdapterRegistrar2();

    static {
        Class<ModelOptions> first = ModelOptions.class;
        Class<ModelOptions> second = ModelOptions.class;
        Class<ModelOptions> third = ModelOptions.class;
        // The binding is built inside out. A CallbackFactory(1) is bound to ModelOptions, that
        // result is placed in slot 2 and bound again, then placed in slot 3 and bound, then in
        // slot 4 and bound, and only the outermost result is registered.
        TypeRegistry6.register(
                TypeBuilder.bind(
                        ModelOptions.class,
                        TypeRegistry6.withSlot(
                                TypeBuilder.bind(
                                        third,
                                        TypeRegistry6.withSlot(
                                                TypeBuilder.bind(
                                                        second,
                                                        TypeRegistry6.withSlot(
                                                                TypeBuilder.bind(first, new CallbackFactory(1)),
                                                                2
                                                        )
                                                ),
                                                3
                                        )
                                ),
                                4
                        )
                )
        );
    }

    @Override
    public final void accept(Object value, Object target) {
        // Every call throws. A null value casts target first and then hits throw null, which
        // raises a NullPointerException, while any other value raises ClassCastException.
        if (value == null) {
            final FieldValueWriter it = (FieldValueWriter)target;
            throw null;
        }
        throw new ClassCastException();
    }
}
