/*
 * Registers the ModelOptions type with TypeRegistry6 when the class loads. It nests
 * TypeBuilder.forClass calls around an AcceptorFactory(1), with indices 2, 3 and 4 from the
 * innermost call outward. accept never returns normally: a null first argument raises
 * NullPointerException, and any other raises ClassCastException.
 */
package unnamed;

public final class ModelOptionsAdapterRegistry implements Acceptor {
    public static final ModelOptionsAdapterRegistry INSTANCE = new ModelOptionsAdapterRegistry();

    static {
        Class<ModelOptions> c = ModelOptions.class;
        Class<ModelOptions> c1 = ModelOptions.class;
        Class<ModelOptions> c2 = ModelOptions.class;
        TypeRegistry6.register(TypeBuilder.forClass(ModelOptions.class, TypeRegistry6.withIndex(TypeBuilder.forClass(c2, TypeRegistry6.withIndex(TypeBuilder.forClass(c1, TypeRegistry6.withIndex(TypeBuilder.forClass(c, new AcceptorFactory(1)), 2)), 3)), 4)));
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
