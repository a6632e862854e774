/*
 * Acceptor whose accept method always throws. Class initialization also registers, with
 * TypeRegistry6, a descriptor that combines RegisteredMessage with a ClassTagB(1) entry and a
 * count of 2.
 */
package unnamed;

public final class UnsupportedCaster implements Acceptor {

    public static final UnsupportedCaster INSTANCE = new UnsupportedCaster();

    @Override
    public final void accept(Object value, Object output) {
        if (value == null) {
            MessageWriter writer = (MessageWriter) output;
            // throw null raises a NullPointerException; the cast above runs first and throws
            // ClassCastException if output is not a MessageWriter.
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        Class<RegisteredMessage> type = RegisteredMessage.class;
        TypeRegistry6.register(
                TypeRegistry6.combine(
                        RegisteredMessage.class,
                        TypeRegistry6.withCount(
                                TypeRegistry6.combine(type, new ClassTagB(1)),
                                2)));
    }

}
