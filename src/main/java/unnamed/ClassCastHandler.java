/*
 * Singleton two-argument consumer whose static setup registers a nested, ordered binding of
 * DescriptorType. Its handler never returns normally: a null value leads to a NullPointerException
 * (or a ClassCastException if the consumer is not a ConsumerFallback), and any other value to a
 * ClassCastException.
 */
package unnamed;

public final class ClassCastHandler implements Consumer2 {
    public static final ClassCastHandler INSTANCE;

    static {
        ClassCastHandler instance = new ClassCastHandler();
        INSTANCE = instance;
        Class<DescriptorType> elementType = DescriptorType.class;
        // The binding is built inside out: TypeAdapterFactory(1) is bound to DescriptorType,
        // wrapped with order 2, bound again, wrapped with order 3, bound a third time and then
        // registered.
        SystemStatusBarFixHandler.register(SpeedUtil.bind(DescriptorType.class,
                SpeedUtil.ordered(SpeedUtil.bind(elementType,
                        SpeedUtil.ordered(SpeedUtil.bind(elementType, new TypeAdapterFactory(1)), 2)), 3)));
    }

    @Override
    public void accept(Object value, Object consumer) {
        handle(value, consumer);
    }

    public void handle(Object value, Object consumer) {
        if (value == null) {
            ConsumerFallback fallback = (ConsumerFallback) consumer;
            // The cast above runs first, so a consumer that is not a ConsumerFallback fails with
            // ClassCastException before this statement throws NullPointerException.
            throw null;
        }
        throw new ClassCastException();
    }
}
