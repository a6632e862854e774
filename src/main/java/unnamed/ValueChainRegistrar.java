/*
 * Registers a four-level linked type chain for ValueMessage with TypeRegistry6 once, at class
 * load. accept always throws.
 */
package unnamed;

public final class ValueChainRegistrar implements Acceptor {
    public static final ValueChainRegistrar INSTANCE = new ValueChainRegistrar();

    static {
        // ClassTagB(1) is innermost, and each enclosing link is indexed 2, 3 and then 4.
        TypeRegistry6.register(TypeRegistry6.linkType(ValueMessage.class, TypeRegistry6.withIndex(TypeRegistry6.linkType(ValueMessage.class, TypeRegistry6.withIndex(TypeRegistry6.linkType(ValueMessage.class, TypeRegistry6.withIndex(TypeRegistry6.linkType(ValueMessage.class, new ClassTagB(1)), 2)), 3)), 4)));
    }

    @Override
    public final void accept(Object value, Object writer) {
        if(value == null) {
            ValueWriter valueWriter = (ValueWriter) writer;
            // throw null raises a NullPointerException. Non-null values get a ClassCastException
            // instead.
            throw null;
        }

        throw new ClassCastException();
    }
}
