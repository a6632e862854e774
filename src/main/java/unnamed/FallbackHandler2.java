/*
 * Singleton consumer whose static setup registers MessageType bound to DayOfWeekHelper(1), wrapped
 * with order 2. Its accept method never returns normally: null values throw NullPointerException
 * (or ClassCastException from the consumer cast), and others throw ClassCastException.
 */
package unnamed;

public final class FallbackHandler2 implements Consumer2 {
    public static final FallbackHandler2 INSTANCE;

    static {
        FallbackHandler2 instance = new FallbackHandler2();
        INSTANCE = instance;
        Class<MessageType> elementType = MessageType.class;
        SystemStatusBarFixHandler.register(SystemStatusBarFixHandler.bind(MessageType.class,
                SystemStatusBarFixHandler.ordered(SystemStatusBarFixHandler.bind(elementType, new DayOfWeekHelper(1)), 2)));
    }

    @Override
    public void accept(Object value, Object consumer) {
        if (value == null) {
            ConsumerFallback fallback = (ConsumerFallback) consumer;
            throw null;
        }
        throw new ClassCastException();
    }
}
