/*
 * Acceptor whose accept always throws: NullPointerException from throw null when the value is
 * null, and ClassCastException otherwise. Its static initializer builds and seals a ModelOptions
 * binding chain when the class loads.
 */
package unnamed;

public final class ThrowingConverter3 implements Acceptor {
    public static final ThrowingConverter3 INSTANCE = new ThrowingConverter3();

    @Override
    public final void accept(Object value, Object target) {
        if (value == null) {
            FieldValueWriter fieldValueWriter = (FieldValueWriter) target;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        Class<ModelOptions> modelClass = ModelOptions.class;
        BindingChain.seal(TypeBindings.bind(ModelOptions.class, BindingChain.withIndex(TypeBindings.bind(modelClass, new TagSpec(1)), 2)));
    }
}
