/*
 * Stateless singleton whose class load registers ModelOptions with TypeRegistry6. accept never
 * returns normally: it throws NullPointerException for a null first argument and
 * ClassCastException otherwise.
 */
package unnamed;

public final class ModelOptionsAcceptor implements Acceptor {
    public static final ModelOptionsAcceptor INSTANCE = new ModelOptionsAcceptor();

    static {
        Class<ModelOptions> cls = ModelOptions.class;
        TypeRegistry6.register(TypeBuilder.create(ModelOptions.class, TypeRegistry6.wrap(TypeBuilder.create(cls, new CallbackFactory(1)), 2)));
    }

    @Override // unnamed.Acceptor
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            AcceptorContext context = (AcceptorContext) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
