/*
 * Singleton Acceptor whose static initializer registers a single ModelOptions value with
 * TypeRegistry6. accept throws on every input: NullPointerException for a null obj and
 * ClassCastException otherwise.
 */
package unnamed;

public final class SingleClassTypeRegistry implements Acceptor {
    public static final SingleClassTypeRegistry INSTANCE;

    @Override
    public final void accept(Object obj, Object value) {
        if (obj == null) {
            AcceptorContext context = (AcceptorContext) value;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        INSTANCE = new SingleClassTypeRegistry();
    }

    static {
        // A single ModelOptions entry tagged 1.
        TypeRegistry6.register(
                TypeBuilder.withAnnotation(ModelOptions.class,
                        new ModelOptionsValue(
                                1)));
    }
}
