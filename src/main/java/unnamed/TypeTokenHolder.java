/*
 * Singleton Acceptor whose class initializer builds a TypeRegistry6 entry from FieldTag
 * annotations nested around ClassTagB(1) with tags 2, 3 and 4. accept never returns normally: a
 * null obj throws NullPointerException through throw null, and anything else throws
 * ClassCastException.
 */
package unnamed;

public final class TypeTokenHolder implements Acceptor {
    public static final TypeTokenHolder INSTANCE = new TypeTokenHolder();

    static {
        TypeRegistry6.build(
                TypeRegistry6.annotate(FieldTag.class,
                        TypeRegistry6.withTag(
                                TypeRegistry6.annotate(FieldTag.class,
                                        TypeRegistry6.withTag(
                                                TypeRegistry6.annotate(FieldTag.class,
                                                        TypeRegistry6.withTag(
                                                                TypeRegistry6.annotate(FieldTag.class, new ClassTagB(1)),
                                                                2)),
                                                3)),
                                4)));
    }

    @Override
    public final void accept(Object obj, Object writer) {
        if (obj == null) {
            FieldValueWriter valueWriter = (FieldValueWriter) writer;
            throw null;
        }
        throw new ClassCastException();
    }
}
