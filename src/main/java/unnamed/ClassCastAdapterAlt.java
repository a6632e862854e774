/*
 * Singleton Consumer2 that, once loaded, registers RegisteredMessage with TypeRegistry6 through a
 * ClassTagB(1) entry tagged 2. Every accept call ends in a throw.
 */
package unnamed;

public final class ClassCastAdapterAlt implements Consumer2 {
    public static final ClassCastAdapterAlt INSTANCE;

    static {
        ClassCastAdapterAlt classCastAdapterAlt = new ClassCastAdapterAlt();
        INSTANCE = classCastAdapterAlt;
        Class cls = RegisteredMessage.class;
        TypeRegistry6.register(TypeRegistry6.of(cls, TypeRegistry6.withTag(TypeRegistry6.of(cls, new ClassTagB(1)), 2)));
    }

    @Override
    public final void accept(Object receiver, Object formatter) {
        // For a null receiver the FieldValueWriter cast is checked first, so a formatter of the
        // wrong type throws ClassCastException.
        if (receiver == null) {
            FieldValueWriter writer = (FieldValueWriter) formatter;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }
}
