/*
 * Registers a RegisteredMessage entry backed by MessageEntryHandler(1) with TypeRegistry6 during
 * class initialization, which the first read of the shared INSTANCE triggers.
 */
package unnamed;

public final class ClassRegistrationB implements Acceptor {

    public static final ClassRegistrationB INSTANCE = new ClassRegistrationB();

    static {
        TypeRegistry6.register(TypeRegistry6.entry(RegisteredMessage.class, new MessageEntryHandler(1)));
    }

    @Override
    public final void accept(Object value, Object context) {
        if (value == null) {
            AcceptorContext acceptorContext = (AcceptorContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
