/*
 * Registers a type description for EncodedKey when the class is first loaded. The description is
 * built from three nested withClassEntry calls: the innermost holds ConstArg(1), and the outer two
 * are wrapped by withPosition with 2 and then 3. INSTANCE is the one Acceptor object this class
 * makes.
 */
package unnamed;

public final class EncodedKeyRegistrar implements Acceptor {
    public static final EncodedKeyRegistrar INSTANCE = new EncodedKeyRegistrar();

    static {
        TypeRegistry6.register(TypeBuilder.withClassEntry(EncodedKey.class, TypeRegistry6.withPosition(TypeBuilder.withClassEntry(EncodedKey.class, TypeRegistry6.withPosition(TypeBuilder.withClassEntry(EncodedKey.class, new ConstArg(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object value, Object target) {
        if (value == null) {
            AcceptorContext acceptorContext = (AcceptorContext) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
