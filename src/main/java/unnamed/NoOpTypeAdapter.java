/*
 * Singleton Acceptor; loading the class registers an ru8-based type with TypeRegistry6.
 */
package unnamed;

public final class NoOpTypeAdapter implements Acceptor {
    public static final NoOpTypeAdapter INSTANCE = new NoOpTypeAdapter();

    @Override
    public final void accept(Object issue, Object context) {
        if (issue == null) {
            ((FieldValueWriter) context).getClass();
            throw null;
        }

        throw new ClassCastException();
    }

    static {
        // Built from the inside out: ConstArg(1) is wrapped as ru8, given index 2, and wrapped as
        // ru8 again before registration.
        TypeRegistry6.register(TypeBuilder.wrap(ru8.class, TypeRegistry6.withIndex(TypeBuilder.wrap(ru8.class, new ConstArg(1)), 2)));
    }
}
