/*
 * Singleton Consumer2 whose static initializer registers RegisteredMessage with TypeRegistry6 from
 * a ClassTagB(1) entry tagged 2. accept never returns normally.
 */
package unnamed;

public final class ClassCastAdapter implements Consumer2 {
    public static final ClassCastAdapter INSTANCE;

    static {
        ClassCastAdapter classCastAdapter = new ClassCastAdapter();
        INSTANCE = classCastAdapter;
        Class cls = RegisteredMessage.class;
        TypeRegistry6.register(TypeRegistry6.of(cls, TypeRegistry6.withTag(TypeRegistry6.of(cls, new ClassTagB(1)), 2)));
    }

    @Override
    public final void accept(Object receiver, Object formatter) {
        // The formatter cast runs before the throw, so a formatter that is not a FieldValueWriter
        // throws ClassCastException here.
        if (receiver == null) {
            FieldValueWriter writer = (FieldValueWriter) formatter;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }
}
