/*
 * Singleton Acceptor whose static initializer registers a ModelOptions type builder with
 * TypeRegistry6 when the class loads; accept throws on every call, NullPointerException for a null
 * frame and ClassCastException otherwise.
 */
package unnamed;

public final class ConsumerStub2 implements Acceptor {
    public static final ConsumerStub2 INSTANCE = new ConsumerStub2();

    static {
        TypeRegistry6.register(TypeBuilder.create(ModelOptions.class, new CallbackFactory(1)));
    }

    @Override
    public final void accept(Object frame, Object options) {
        if (frame == null) {
            FieldValueWriter writer = (FieldValueWriter) options;
            throw null;
        }
        throw new ClassCastException();
    }
}
