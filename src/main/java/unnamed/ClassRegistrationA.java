/*
 * Registers a nested type binding for RegisteredKey with TypeRegistry6 when the class is
 * initialized, for example on the first read of INSTANCE, the shared Acceptor.
 */
package unnamed;

public final class ClassRegistrationA implements Acceptor {

    public static final ClassRegistrationA INSTANCE = new ClassRegistrationA();

    static {
        Class<RegisteredKey> type = RegisteredKey.class;
        Class<RegisteredKey> type1 = RegisteredKey.class;
        // The binding is built inside out: an EntryHandler(1) entry is tagged 2, then wrapped in a
        // second entry tagged 3, then wrapped in the outer entry that gets registered.
        TypeRegistry6.register(TypeBinding.entry(RegisteredKey.class,
                TypeRegistry6.withTag(TypeBinding.entry(type1,
                        TypeRegistry6.withTag(TypeBinding.entry(type, new EntryHandler(1)), 2)), 3)));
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
