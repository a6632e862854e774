/*
 * Keeps one shared INSTANCE and, when the class is initialised, passes a single nested chain of
 * RegisteredMessage entries to TypeRegistry6.register.
 */
package unnamed;

public final class RegistrarHolder2 implements Acceptor {
    public static final RegistrarHolder2 INSTANCE = new RegistrarHolder2();

    static {
        // The chain is built from the inside out: the innermost append starts from a ClassTagB(1),
        // and each enclosing withIndex adds the next index number, counting up from 2 toward the
        // outer calls.
        TypeRegistry6.register(
                TypeRegistry6.append(RegisteredMessage.class,
                TypeRegistry6.withIndex(TypeRegistry6.append(RegisteredMessage.class,
                TypeRegistry6.withIndex(TypeRegistry6.append(RegisteredMessage.class,
                TypeRegistry6.withIndex(TypeRegistry6.append(RegisteredMessage.class,
                TypeRegistry6.withIndex(TypeRegistry6.append(RegisteredMessage.class,
                TypeRegistry6.withIndex(TypeRegistry6.append(RegisteredMessage.class,
                TypeRegistry6.withIndex(TypeRegistry6.append(RegisteredMessage.class,
                TypeRegistry6.withIndex(TypeRegistry6.append(RegisteredMessage.class, new ClassTagB(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)));
    }

    @Override
    public final void accept(Object object, Object object2) {
        if (object == null) {
            FieldValueWriter writer = (FieldValueWriter) object2;
            throw null;
        }
        throw new ClassCastException();
    }
}
