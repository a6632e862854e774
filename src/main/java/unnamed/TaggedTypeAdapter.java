/*
 * Singleton Acceptor whose class initializer registers a nested ru8 type description with
 * TypeRegistry6. Registration runs once, when the class is first initialized, for example on first
 * access to INSTANCE.
 */
package unnamed;

public final class TaggedTypeAdapter implements Acceptor {
    public static final TaggedTypeAdapter INSTANCE = new TaggedTypeAdapter();

    static {
        // Reading from the inside out: ConstArg(1) is wrapped as ru8, tagged 2, wrapped again,
        // tagged 3, wrapped, tagged 4, and wrapped a final time. Each tag applies to the level
        // built so far.
        TypeRegistry6.register(
                TypeBuilder.wrap(
                        ru8.class,
                        TypeRegistry6.tagged(
                                TypeBuilder.wrap(
                                        ru8.class,
                                        TypeRegistry6.tagged(
                                                TypeBuilder.wrap(
                                                        ru8.class,
                                                        TypeRegistry6.tagged(
                                                                TypeBuilder.wrap(ru8.class, new ConstArg(1)),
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
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            FieldValueWriter writer = (FieldValueWriter) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
