/*
 * Same accept behaviour as ClassTypeAdapter: a null first argument ends in NullPointerException
 * after the FieldValueWriter cast, and any other first argument ends in ClassCastException.
 */
package unnamed;

public final class NullTypeAdapter implements Acceptor {
    public static final NullTypeAdapter INSTANCE = new NullTypeAdapter();

    @Override // unnamed.Acceptor
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            FieldValueWriter writer = (FieldValueWriter) obj2;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        Class<ModelOptions> ofClass1 = ModelOptions.class;
        Class<ModelOptions> ofClass2 = ModelOptions.class;
        // At class initialization, ModelOptions is registered through three nested bind calls that
        // start from new CallbackFactory(1) and are wrapped by withIndex with 2, then with 3.
        TypeRegistry6.register(StringUtils.bind(ModelOptions.class, TypeRegistry6.withIndex(StringUtils.bind(ofClass2, TypeRegistry6.withIndex(StringUtils.bind(ofClass1, new CallbackFactory(1)), 2)), 3)));
    }
}
