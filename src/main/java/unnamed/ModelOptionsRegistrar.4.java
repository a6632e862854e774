/*
 * Registers a type description for ModelOptions when the class is first loaded. The description is
 * built from three nested withClassKey calls: the innermost holds CallbackFactory(1), and the
 * outer two are wrapped by withIndex with 2 and then 3. INSTANCE is the one Acceptor object this
 * class makes.
 */
package unnamed;

public final class ModelOptionsRegistrar implements Acceptor {
    public static final ModelOptionsRegistrar INSTANCE = new ModelOptionsRegistrar();

    static {
        TypeRegistry6.register(TypeBuilder.withClassKey(ModelOptions.class, TypeRegistry6.withIndex(TypeBuilder.withClassKey(ModelOptions.class, TypeRegistry6.withIndex(TypeBuilder.withClassKey(ModelOptions.class, new CallbackFactory(1)), 2)), 3)));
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
