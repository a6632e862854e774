/*
 * Registers a MessageModel binding with TypeRegistry6 once, on class initialisation, and exposes
 * one shared Acceptor instance.
 */
package unnamed;

public final class UnusedTypeAdapterB implements Acceptor {
    public static final UnusedTypeAdapterB INSTANCE = new UnusedTypeAdapterB();

    static {
        // Built inside out: bindClass over a ClassTagB, withPrefix with 2, then bindClass again.
        TypeRegistry6.register(TypeRegistry6.bindClass(MessageModel.class, TypeRegistry6.withPrefix(TypeRegistry6.bindClass(MessageModel.class, new ClassTagB(1)), 2)));
    }

    @Override // unnamed.Acceptor
    public final void accept(Object instance, Object writer) {
        if (instance == null) {
            FieldValueWriter valueWriter = (FieldValueWriter) writer;
            throw null;
        }
        throw new ClassCastException();
    }
}
