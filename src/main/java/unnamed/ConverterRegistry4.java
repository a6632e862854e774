/*
 * A shared acceptor whose class initializer registers one nested chain of eight bindings of the
 * message class, each wrapped with the next level from 2 to 8. Its accept method never returns
 * normally. A null m throws NullPointerException through throw null, and any other m throws
 * ClassCastException.
 */
package unnamed;

public final class ConverterRegistry4 implements Acceptor {

    public static final ConverterRegistry4 INSTANCE = new ConverterRegistry4();

    static {
        // Eight nested bindings of the message class, wrapped with levels 2..8.
        TypeRegistry6.register(
                TypeRegistry6.bind(ProtoMessage.class,
                        TypeRegistry6.wrap(TypeRegistry6.bind(ProtoMessage.class,
                        TypeRegistry6.wrap(TypeRegistry6.bind(ProtoMessage.class,
                        TypeRegistry6.wrap(TypeRegistry6.bind(ProtoMessage.class,
                        TypeRegistry6.wrap(TypeRegistry6.bind(ProtoMessage.class,
                        TypeRegistry6.wrap(TypeRegistry6.bind(ProtoMessage.class,
                        TypeRegistry6.wrap(TypeRegistry6.bind(ProtoMessage.class,
                        TypeRegistry6.wrap(TypeRegistry6.bind(ProtoMessage.class, new ClassTagB(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)));
    }

    @Override
    public final void accept(Object m, Object target) {
        if (m == null) {
            // The cast runs before the throw, so a target that is not a FieldValueWriter fails
            // with ClassCastException first.
            FieldValueWriter writer = (FieldValueWriter) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
