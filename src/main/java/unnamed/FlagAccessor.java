/*
 * Acceptor singleton whose class setup registers a descriptor for EncodedMessage. Its accept
 * method never completes normally.
 */
package unnamed;

public final class FlagAccessor implements Acceptor {
    public static final FlagAccessor INSTANCE = new FlagAccessor();

    static {
        // The descriptor nests four wraps of EncodedMessage: the innermost holds FieldTag 1, and
        // the outer ones are tagged 2, 3 and 4.
        Class<EncodedMessage> type = EncodedMessage.class;
        Class<EncodedMessage> type1 = EncodedMessage.class;
        Class<EncodedMessage> type2 = EncodedMessage.class;
        Tags.register(Descriptors.wrap(EncodedMessage.class, Tags.tagged(Descriptors.wrap(type2, Tags.tagged(Descriptors.wrap(type1, Tags.tagged(Descriptors.wrap(type, new FieldTag(1)), 2)), 3)), 4)));
    }

    // Every call ends in an exception; no item type is accepted.
    @Override
    public final void accept(Object item, Object context) {
        if (item == null) {
            // With a null item, the context is cast first, so a wrong context type fails with
            // ClassCastException before the null throw.
            AcceptContext acceptContext = (AcceptContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
