/*
 * Singleton Acceptor whose class initializer registers a nested RecordMessage type description
 * with TypeRegistry6. Reading from the inside out, ClassTagB(1) is wrapped as RecordMessage,
 * numbered 2, wrapped again and numbered 3. Registration runs once, when the class is first
 * initialized, for example on first access to INSTANCE.
 */
package unnamed;

public final class NumberedTypeAdapter implements Acceptor {
    public static final NumberedTypeAdapter INSTANCE = new NumberedTypeAdapter();

    static {
        TypeRegistry6.register(
                TypeRegistry6.ofType(
                        RecordMessage.class,
                        TypeRegistry6.numbered(
                                TypeRegistry6.ofType(
                                        RecordMessage.class,
                                        TypeRegistry6.numbered(
                                                TypeRegistry6.ofType(RecordMessage.class, new ClassTagB(1)),
                                                2
                                        )
                                ),
                                3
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
