/*
 * Loading the class registers a single ModelOptions builder made from CallbackFactory(1) with
 * TypeRegistry6. accept never returns normally: null gives a NullPointerException, and anything
 * else a ClassCastException.
 */
package unnamed;

public final class ModelOptionsRegistrarDefault implements Acceptor {
    public static final ModelOptionsRegistrarDefault INSTANCE = new ModelOptionsRegistrarDefault();

    static {
        TypeRegistry6.register(TypeBuilder.of(ModelOptions.class, new CallbackFactory(1)));
    }

    @Override // unnamed.Acceptor
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            FieldValueWriter fieldValueWriter = (FieldValueWriter) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
