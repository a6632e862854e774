/*
 * Registers a description of EncodedMessage tagged with ClassTagB(1) when the class loads, and
 * offers a single shared INSTANCE as its Acceptor.
 */
package unnamed;

public final class EncodedMessageRegistrar implements Acceptor {

    public static final EncodedMessageRegistrar INSTANCE = new EncodedMessageRegistrar();

    @Override
    public void accept(Object p0, Object p1) {
        if (p0 == null) {
            FieldValueWriter fieldValueWriter = (FieldValueWriter) p1;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        TypeRegistry6.register(TypeRegistry6.describe(EncodedMessage.class, new ClassTagB(1)));
    }
}
