/*
 * A singleton Acceptor whose class loading registers a nested ModelOptions builder chain, and
 * whose accept never returns normally.
 */
package unnamed;

public final class ConsumerStub implements Acceptor {
    public static final ConsumerStub INSTANCE;

    static {
        ConsumerStub consumerStub = new ConsumerStub();
        INSTANCE = consumerStub;
        Class<ModelOptions> cls = ModelOptions.class;
        TypeRegistry6.register(TypeBuilder.forClass(cls, TypeRegistry6.withIndex(TypeBuilder.forClass(cls, TypeRegistry6.withIndex(TypeBuilder.forClass(cls, new CallbackFactory(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // A null first argument throws a NullPointerException through throw null, after the second
        // argument is cast. Any other value throws a ClassCastException.
        if (obj == null) {
            FieldValueWriter writer = (FieldValueWriter) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
