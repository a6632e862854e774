/*
 * Registers a three-level description of MessageRecord when the class initialises and offers a
 * singleton whose accept always throws.
 */
package unnamed;

public final class MessageRecordRegistration implements Acceptor {
    public static final MessageRecordRegistration INSTANCE = new MessageRecordRegistration();

    static {
        Class<MessageRecord> clazz = MessageRecord.class;
        // A base entry with ClassTagB(1) is wrapped in slot 2 and then slot 3, with a create call
        // at each level.
        TypeRegistry6.register(
                TypeRegistry6.create(clazz,
                        TypeRegistry6.withSlot(
                                TypeRegistry6.create(clazz,
                                        TypeRegistry6.withSlot(
                                                TypeRegistry6.create(clazz, new ClassTagB(1)),
                                                2
                                        )
                                ),
                                3
                        )
                )
        );
    }

    @Override
    public final void accept(Object receiver, Object acceptor) {
        FieldValueWriter acc;
        // A null receiver throws NullPointerException once the acceptor has been cast to
        // FieldValueWriter, or ClassCastException if that cast fails; any other receiver throws
        // ClassCastException.
        if (receiver == null) {
            acc = (FieldValueWriter) acceptor;
            throw null;
        }
        throw new ClassCastException();
    }
}
