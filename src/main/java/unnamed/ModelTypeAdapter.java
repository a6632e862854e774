/*
 * A single shared Acceptor whose accept passes both arguments to bindValue. Its static block runs
 * once when the class is initialized, so the first use of INSTANCE also registers with
 * TypeRegistry6 a ModelOptionsModel descriptor nested three deep. The innermost level is built
 * with CallbackFactory(1), then wrapped at level 2 and again at level 3.
 */
package unnamed;

public final class ModelTypeAdapter implements Acceptor {

    public static final ModelTypeAdapter INSTANCE = new ModelTypeAdapter();

    @Override
    public void accept(Object data, Object value) {
        bindValue(data, value);
    }

    public void bindValue(Object data, Object value) {
        if (data == null) {
            FieldValueWriter fieldValueWriter = (FieldValueWriter) value;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }

    static {
        // Three nested levels of the model descriptor, registered once.
        TypeRegistry6.register(
                TypeBuilder.of(ModelOptionsModel.class,
                        TypeRegistry6.at(
                                TypeBuilder.of(ModelOptionsModel.class,
                                        TypeRegistry6.at(
                                                TypeBuilder.of(ModelOptionsModel.class, new CallbackFactory(1)),
                                                2)),
                                3)));
    }

}
