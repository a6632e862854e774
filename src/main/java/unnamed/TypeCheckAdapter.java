/*
 * An Acceptor singleton whose accept throws on every input. A non-null first argument gives a
 * ClassCastException. A null one reaches `throw null`, which raises a NullPointerException.
 * Loading the class registers a nested ModelOptions builder with TypeRegistry6.
 */
package unnamed;

public final class TypeCheckAdapter implements Acceptor {
    public static final TypeCheckAdapter INSTANCE = new TypeCheckAdapter();

    @Override
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            FieldValueWriter writer = (FieldValueWriter) obj2;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        // Runs once when the class loads. It registers a ModelOptions builder built around
        // CallbackFactory(1), wrapped with level 2 and then with level 3.
        TypeRegistry6.register(TypeBuilder.of(ModelOptions.class, TypeRegistry6.wrap(TypeBuilder.of(ModelOptions.class, TypeRegistry6.wrap(TypeBuilder.of(ModelOptions.class, new CallbackFactory(1)), 2)), 3)));
    }
}
