/*
 * Shared Acceptor whose class initializer registers a ModelOptions type built by nesting
 * TypeBuilder.createType and TypeRegistry6.wrap four levels deep around a CallbackFactory.
 */
package unnamed;

public final class TypeCheckingConverter implements Acceptor {

    public static final TypeCheckingConverter INSTANCE = new TypeCheckingConverter();

    static {
        TypeRegistry6.register(TypeBuilder.createType(ModelOptions.class, TypeRegistry6.wrap(TypeBuilder.createType(ModelOptions.class, TypeRegistry6.wrap(TypeBuilder.createType(ModelOptions.class, TypeRegistry6.wrap(TypeBuilder.createType(ModelOptions.class, new CallbackFactory(1)), 2)), 3)), 4)));
    }

    /**
     * accept never returns normally: a null value ends in NullPointerException, or in
     * ClassCastException if target is not a FieldValueWriter, and any other value ends in
     * ClassCastException.
     */
    @Override
    public final void accept(Object value, Object target) {
        if (value == null) {
            FieldValueWriter writer = (FieldValueWriter) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
