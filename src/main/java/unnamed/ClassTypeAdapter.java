/*
 * Shared instance whose accept throws NullPointerException when the first argument is null, after
 * casting the second to FieldValueWriter, and throws ClassCastException otherwise.
 */
package unnamed;

public final class ClassTypeAdapter implements Acceptor {
    public static final ClassTypeAdapter INSTANCE = new ClassTypeAdapter();

    @Override // unnamed.Acceptor
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            FieldValueWriter writer = (FieldValueWriter) obj2;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        Class<RegisteredMessage> ofClass = RegisteredMessage.class;
        // Runs once when the class is initialized and registers RegisteredMessage through two
        // nested bindType calls wrapped around withSlot with 2.
        TypeRegistry6.register(TypeRegistry6.bindType(RegisteredMessage.class, TypeRegistry6.withSlot(TypeRegistry6.bindType(ofClass, new ClassTagB(1)), 2)));
    }
}
