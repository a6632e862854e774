/*
 * Singleton Acceptor whose static initializer registers BridgeMessage with TypeRegistry6 once,
 * when the class loads.
 */
package unnamed;

public final class BridgeConsumer implements Acceptor {
    public static final BridgeConsumer INSTANCE = new BridgeConsumer();

    static {
        Class<BridgeMessage> messageClass = BridgeMessage.class;
        Class<BridgeMessage> messageClass2 = BridgeMessage.class;
        // The innermost describe call gets ProtoTag 1, each withTag wraps the result with 2 and
        // then 3, and only the outermost description is registered.
        TypeRegistry6.register(TypeRegistry6.describe(BridgeMessage.class,
                TypeRegistry6.withTag(TypeRegistry6.describe(messageClass2,
                        TypeRegistry6.withTag(TypeRegistry6.describe(messageClass, new ProtoTag(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // accept never returns normally: null input throws NullPointerException, and any other
        // input throws ClassCastException.
        if (obj == null) {
            FieldValueWriter writer = (FieldValueWriter) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
