/*
 * Registers a depth-limited builder for ModelOptions when the class loads. accept never returns
 * normally: null throws NullPointerException and any other value throws ClassCastException.
 */
package unnamed;

public final class NullCheckingConsumer implements Acceptor {

    public static final NullCheckingConsumer INSTANCE = new NullCheckingConsumer();

    static {
        Class<ModelOptions> typeToken = ModelOptions.class;
        TypeBuilder builder = TypeBuilder.build(typeToken, new CallbackFactory(1));
        int maxDepth = 2;
        TypeBuilder limitedBuilder = TypeRegistry6.limit(builder, maxDepth);
        TypeRegistry6.register(TypeBuilder.build(ModelOptions.class, limitedBuilder));
    }

    @Override
    public final void accept(Object value, Object builder) {
        if (value == null) {
            FieldValueWriter fieldWriter = (FieldValueWriter) builder;
            throw null;
        }
        throw new ClassCastException();
    }
}
