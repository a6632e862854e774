/*
 * accept never returns normally: a null value ends in a NullPointerException through throw null,
 * any other value in a ClassCastException. Loading the class registers a ModelOptions type with
 * TypeRegistry6.
 */
package unnamed;

public final class ObjectCastAdapter implements Acceptor {

    public final static ObjectCastAdapter INSTANCE = new ObjectCastAdapter();

    @Override
    public void accept(Object value, Object output) {
        if (value == null) {
            FieldValueWriter writer = (FieldValueWriter) output;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        Class<ModelOptions> type = ModelOptions.class;
        TypeRegistry6.register(TypeBuilder.build(ModelOptions.class, TypeRegistry6.wrap(TypeBuilder.build(type, new CallbackFactory(1)), 2)));
    }

}
