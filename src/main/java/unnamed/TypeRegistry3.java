/*
 * Singleton Acceptor whose class initialization registers a nested ru8 descriptor with
 * TypeRegistry6.
 */
package unnamed;

public final class TypeRegistry3 implements Acceptor {

    public static final TypeRegistry3 INSTANCE = new TypeRegistry3();

    // Builds the nested ru8 chain, indexed 2 through 12, and registers it.
    static {
        // The innermost layer wraps ConstArg(1), and withIndex tags each outer TypeRegistry2.of
        // layer with the next number, so the outermost layer carries 12.
        TypeRegistry6.register(TypeRegistry2.of(ru8.class,
                TypeRegistry6.withIndex(TypeRegistry2.of(ru8.class,
                TypeRegistry6.withIndex(TypeRegistry2.of(ru8.class,
                TypeRegistry6.withIndex(TypeRegistry2.of(ru8.class,
                TypeRegistry6.withIndex(TypeRegistry2.of(ru8.class,
                TypeRegistry6.withIndex(TypeRegistry2.of(ru8.class,
                TypeRegistry6.withIndex(TypeRegistry2.of(ru8.class,
                TypeRegistry6.withIndex(TypeRegistry2.of(ru8.class,
                TypeRegistry6.withIndex(TypeRegistry2.of(ru8.class,
                TypeRegistry6.withIndex(TypeRegistry2.of(ru8.class,
                TypeRegistry6.withIndex(TypeRegistry2.of(ru8.class,
                TypeRegistry6.withIndex(TypeRegistry2.of(ru8.class,
                new ConstArg(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)), 11)), 12)));
    }

    @Override
    public final void accept(Object obj, Object writer) {
        // accept never returns normally. A null obj leads to throw null, a NullPointerException,
        // after writer is cast to FieldValueWriter; that cast throws ClassCastException first if
        // writer is another type. Any non-null obj raises ClassCastException.
        if (obj == null) {
            FieldValueWriter fieldWriter = (FieldValueWriter) writer;
            throw null;
        }
        throw new ClassCastException();
    }
}
