/*
 * Registers a description of ru8 built from four entryFor levels when the class initialises;
 * accept never returns normally.
 */
package unnamed;

public final class RecordRegistration implements Acceptor {
    public static final RecordRegistration INSTANCE = new RecordRegistration();

    static {
        Class<ru8> clazz = ru8.class;
        // The innermost entry holds ConstArg(1), and withIndex adds 2, 3 and 4 going outward,
        // mixing TypeBuilder entries with TypeRegistry6 indices. The result is registered once.
        TypeRegistry6.register(
                TypeBuilder.entryFor(clazz,
                        TypeRegistry6.withIndex(
                                TypeBuilder.entryFor(clazz,
                                        TypeRegistry6.withIndex(
                                                TypeBuilder.entryFor(clazz,
                                                        TypeRegistry6.withIndex(
                                                                TypeBuilder.entryFor(clazz, new ConstArg(1)),
                                                                2
                                                        )
                                                ),
                                                3
                                        )
                                ),
                                4
                        )
                )
        );
    }

    @Override
    public final void accept(Object receiver, Object acceptor) {
        FieldValueWriter acc;
        // A null receiver casts the acceptor and then throws NullPointerException, or
        // ClassCastException if the cast fails; any other receiver throws ClassCastException.
        if (receiver == null) {
            acc = (FieldValueWriter) acceptor;
            throw null;
        }
        throw new ClassCastException();
    }
}
