/*
 * Registers, once at class initialisation, a type built by nesting ModelOptions parameterisations
 * four deep. It exposes a single shared instance as an Acceptor.
 */
package unnamed;

public final class TypeRegistrar4 implements Acceptor {
    public static final TypeRegistrar4 INSTANCE = new TypeRegistrar4();

    static {
        Class<ModelOptions> innermostClass = ModelOptions.class;
        Class<ModelOptions> middleClass = ModelOptions.class;
        Class<ModelOptions> outerClass = ModelOptions.class;
        // Read from the inside out: the innermost level wraps a CallbackFactory of type 1. Each
        // enclosing level passes its inner result through withIndex with 2, 3 and then 4 before
        // the outermost ModelOptions wraps it.
        TypeRegistry6.register(TypeBuilder.parameterize(ModelOptions.class, TypeRegistry6.withIndex(TypeBuilder.parameterize(outerClass, TypeRegistry6.withIndex(TypeBuilder.parameterize(middleClass, TypeRegistry6.withIndex(TypeBuilder.parameterize(innermostClass, new CallbackFactory(1)), 2)), 3)), 4)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            FieldValueWriter fieldValueWriter = (FieldValueWriter) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
