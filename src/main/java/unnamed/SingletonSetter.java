/*
 * Singleton Acceptor whose class initialization builds a nested chain on ModelOptions.class and
 * passes it to TypeRegistry6.j.
 */
package unnamed;

public final class SingletonSetter implements Acceptor {
    public static final SingletonSetter INSTANCE;

    static {
        SingletonSetter singletonSetter = new SingletonSetter();
        INSTANCE = singletonSetter;
        // All nine locals hold the same class, and each one feeds one layer of the chain below.
        Class optionsClass1 = ModelOptions.class;
        Class optionsClass2 = ModelOptions.class;
        Class optionsClass3 = ModelOptions.class;
        Class optionsClass4 = ModelOptions.class;
        Class optionsClass5 = ModelOptions.class;
        Class optionsClass6 = ModelOptions.class;
        Class optionsClass7 = ModelOptions.class;
        Class optionsClass8 = ModelOptions.class;
        Class optionsClass9 = ModelOptions.class;
        // CallbackFactory(1) sits innermost. Ten TypeBuilder.v layers on ModelOptions.class wrap
        // it, with nine TypeRegistry6.f calls between them taking 2 up to 10 in turn.
        TypeRegistry6.j(TypeBuilder.v(ModelOptions.class, TypeRegistry6.f(TypeBuilder.v(optionsClass9, TypeRegistry6.f(TypeBuilder.v(optionsClass8, TypeRegistry6.f(TypeBuilder.v(optionsClass7, TypeRegistry6.f(TypeBuilder.v(optionsClass6, TypeRegistry6.f(TypeBuilder.v(optionsClass5, TypeRegistry6.f(TypeBuilder.v(optionsClass4, TypeRegistry6.f(TypeBuilder.v(optionsClass3, TypeRegistry6.f(TypeBuilder.v(optionsClass2, TypeRegistry6.f(TypeBuilder.v(optionsClass1, new CallbackFactory(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // accept never returns. A null first argument raises NullPointerException, and any other
        // raises ClassCastException.
        if (obj == null) {
            // The cast runs before the throw, so on this path a second argument that is not a
            // FieldValueWriter raises ClassCastException first.
            FieldValueWriter fieldValueWriter = (FieldValueWriter) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
