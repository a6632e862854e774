/*
 * Shared acceptor whose class initializer builds a three-level nested registration of
 * RegisteredMessage and freezes it. accept never returns normally: a null object ends in a
 * NullPointerException, and any other object in a ClassCastException.
 */
package unnamed;

public final class TypeCheckedConsumer2 implements Acceptor {
    public static final TypeCheckedConsumer2 INSTANCE = new TypeCheckedConsumer2();

    static {
        TypeRegistry6.freeze(
                TypeRegistry6.register(
                        RegisteredMessage.class,
                        TypeRegistry6.nest(
                                TypeRegistry6.register(
                                        RegisteredMessage.class,
                                        TypeRegistry6.nest(
                                                TypeRegistry6.register(
                                                        RegisteredMessage.class,
                                                        new ClassTagB(1)),
                                                2)),
                                3)));
    }

    @Override
    public void accept(final Object obj, final Object context) {
        if (obj == null) {
            // The cast runs first, so a context that is not a FieldValueWriter fails with
            // ClassCastException before throw null raises the NullPointerException.
            final FieldValueWriter vw = (FieldValueWriter) context;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }
}
