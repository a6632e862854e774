/*
 * A singleton Acceptor whose static block registers EncodedMessage with TypeRegistry6 under
 * ClassTagB(1). accept never returns normally.
 */
package unnamed;

public final class EmptyCallbackHolder implements Acceptor {

    public static final EmptyCallbackHolder INSTANCE;

    static {
        EmptyCallbackHolder instance = new EmptyCallbackHolder();
        INSTANCE = instance;
        TypeRegistry6.register(
                TypeRegistry6.create(EncodedMessage.class, new ClassTagB(1)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // A null first argument throws NullPointerException, and any other first argument throws
        // ClassCastException.
        if (obj == null) {
            FieldValueWriter fieldValueWriter = (FieldValueWriter) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
