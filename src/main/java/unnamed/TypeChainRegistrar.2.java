/*
 * Registers a four-level nested type description for ru8 with TypeRegistry6 once, at class load,
 * and exposes a singleton. accept never returns normally.
 */
package unnamed;

public final class TypeChainRegistrar implements Acceptor {
    public static final TypeChainRegistrar instance;

    static {
        TypeChainRegistrar registrar = new TypeChainRegistrar();
        instance = registrar;
        // Built from the inside out: ConstArg(1) is innermost, wrapped at levels 2, 3 and 4.
        TypeRegistry6.register(TypeBuilder.of(ru8.class, TypeRegistry6.wrap(TypeBuilder.of(ru8.class, TypeRegistry6.wrap(TypeBuilder.of(ru8.class, TypeRegistry6.wrap(TypeBuilder.of(ru8.class, new ConstArg(1)), 2)), 3)), 4)));
    }

    @Override
    public final void accept(Object obj, Object other) {
        if (obj == null) {
            FieldValueWriter writer = (FieldValueWriter) other;
            // throw null raises a NullPointerException.
            throw null;
        }
        throw new ClassCastException();
    }
}
