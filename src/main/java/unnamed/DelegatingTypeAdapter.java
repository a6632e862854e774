/*
 * Singleton Acceptor; loading the class registers a nested RegisteredMessage type with
 * TypeRegistry6.
 */
package unnamed;

public final class DelegatingTypeAdapter implements Acceptor {
    public static final DelegatingTypeAdapter INSTANCE = new DelegatingTypeAdapter();

    @Override
    public final void accept(Object issue, Object context) {
        if (issue == null) {
            ((FieldValueWriter) context).getClass();
            throw null;
        }

        throw new ClassCastException();
    }

    static {
        // Built from the inside out: ClassTagB(1) is wrapped as RegisteredMessage, then given
        // positions 2, 3 and 4 with a RegisteredMessage wrap after each, and the outermost wrap is
        // registered.
        TypeRegistry6.register(TypeRegistry6.wrap(RegisteredMessage.class, TypeRegistry6.withPosition(TypeRegistry6.wrap(RegisteredMessage.class, TypeRegistry6.withPosition(TypeRegistry6.wrap(RegisteredMessage.class, TypeRegistry6.withPosition(TypeRegistry6.wrap(RegisteredMessage.class, new ClassTagB(1)), 2)), 3)), 4)));
    }
}
