/*
 * A singleton two-argument Acceptor whose accept throws in both cases: NullPointerException when
 * the first argument is null, after casting the second to FieldValueWriter, and ClassCastException
 * otherwise. Loading the class also registers a type built for ModelOptions.
 */
package unnamed;

public final class ObjectPairConsumer implements Acceptor {
    public static final ObjectPairConsumer INSTANCE;

    @Override
    public final void accept(Object subject1, Object subject2) {
        if (subject1 == null) {
            FieldValueWriter writer = (FieldValueWriter) subject2;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }

    static {
        INSTANCE = new ObjectPairConsumer();
        CallbackFactory factory = new CallbackFactory(1);
        TypeRegistry6.register(TypeBuilder.build(ModelOptions.class, factory));
    }
}
