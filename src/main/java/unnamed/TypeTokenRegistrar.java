/*
 * Registers a five-level nested type chain for ModelOptions once, when the class initializes.
 * INSTANCE is assigned before the static block runs, because static initializers run in textual
 * order.
 */
package unnamed;

public final class TypeTokenRegistrar implements Acceptor {

    /**
     * Singleton instance.
     */
    public static final TypeTokenRegistrar INSTANCE = new TypeTokenRegistrar();

    static {
        Class<ModelOptions> type1 = ModelOptions.class;
        Class<ModelOptions> type2 = ModelOptions.class;
        Class<ModelOptions> type3 = ModelOptions.class;
        Class<ModelOptions> type4 = ModelOptions.class;
        // Read from the inside out: CallbackFactory(1) is bound to ModelOptions through
        // TypeBuilder.withType and placed in slot 2 by withSlot. That result is bound again and
        // placed in slot 3, then in slot 4, then in slot 5, and register receives the outermost
        // withType result. type1 to type4 all name ModelOptions, so every level binds the same
        // class.
        TypeRegistry6.register(
                TypeBuilder.withType(
                        ModelOptions.class,
                        TypeRegistry6.withSlot(
                                TypeBuilder.withType(
                                        type4,
                                        TypeRegistry6.withSlot(
                                                TypeBuilder.withType(
                                                        type3,
                                                        TypeRegistry6.withSlot(
                                                                TypeBuilder.withType(
                                                                        type2,
                                                                        TypeRegistry6.withSlot(
                                                                                TypeBuilder.withType(
                                                                                        type1,
                                                                                        new CallbackFactory(1)
                                                                                ),
                                                                                2
                                                                        )
                                                                ),
                                                                3
                                                        )
                                                ),
                                                4
                                        )
                                ),
                                5
                        )
                )
        );
    }

    @Override
    public final void accept(Object value, Object output) {
        if (value == null) {
            FieldValueWriter writer = (FieldValueWriter) output;
            throw null;
        }
        throw new ClassCastException();
    }
}
