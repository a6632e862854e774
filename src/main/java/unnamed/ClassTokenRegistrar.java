/*
 * Registers a nested binding chain for RegisteredMessage once, when the class initializes. The
 * INSTANCE initializer runs before the static block, because static initializers run in textual
 * order.
 */
package unnamed;

public final class ClassTokenRegistrar implements Acceptor {

    public static final ClassTokenRegistrar INSTANCE = new ClassTokenRegistrar();

    static {
        Class<RegisteredMessage> type1 = RegisteredMessage.class;
        Class<RegisteredMessage> type2 = RegisteredMessage.class;
        Class<RegisteredMessage> type3 = RegisteredMessage.class;
        // Read from the inside out: ClassTagB(1) is bound to RegisteredMessage and wrapped with
        // order 2, that result is bound and wrapped with order 3, then again with order 4, and
        // register receives the outermost bind. The three locals all name the same class.
        TypeRegistry6.register(TypeRegistry6.bind(
                RegisteredMessage.class,
                TypeRegistry6.withOrder(TypeRegistry6.bind(
                        type3,
                        TypeRegistry6.withOrder(TypeRegistry6.bind(
                                type2,
                                TypeRegistry6.withOrder(TypeRegistry6.bind(
                                        type1,
                                        new ClassTagB(1)
                                ), 2)
                        ), 3)
                ), 4)
        ));
    }

    @Override
    public final void accept(final Object value, final Object output) {
        if (value == null) {
            FieldValueWriter writer = (FieldValueWriter) output;
            throw null;
        }
        throw new ClassCastException();
    }
}
