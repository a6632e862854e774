/*
 * Holds a singleton Acceptor whose accept never returns normally, and on class load registers a
 * TaggedProperty binding nested three levels deep.
 */
package unnamed;

public final class UnusedHolder implements Acceptor {
    public static final UnusedHolder INSTANCE = new UnusedHolder();

    static {
        TypeRegistry6.register(TypeBuilder.bind(TaggedProperty.class, TypeRegistry6.wrapWith(TypeBuilder.bind(TaggedProperty.class, TypeRegistry6.wrapWith(TypeBuilder.bind(TaggedProperty.class, new ConstArg(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // A null first argument leads to a NullPointerException from throw null; any other
        // argument leads to ClassCastException.
        if (obj == null) {
            FieldValueWriter scope = (FieldValueWriter) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
