/*
 * Registers a ModelOptions type description with TypeRegistry6 once, when the class is first
 * initialised, and exposes one shared Acceptor instance.
 */
package unnamed;

public final class UnusedTypeAdapterA implements Acceptor {
    public static final UnusedTypeAdapterA INSTANCE = new UnusedTypeAdapterA();

    static {
        // Built inside out: typeOf over a CallbackFactory, withKey with 2, typeOf, withKey with 3,
        // then typeOf again.
        TypeRegistry6.register(TypeBuilder.typeOf(ModelOptions.class, TypeRegistry6.withKey(TypeBuilder.typeOf(ModelOptions.class, TypeRegistry6.withKey(TypeBuilder.typeOf(ModelOptions.class, new CallbackFactory(1)), 2)), 3)));
    }

    @Override // unnamed.Acceptor
    public final void accept(Object instance, Object writer) {
        if (instance == null) {
            FieldValueWriter valueWriter = (FieldValueWriter) writer;
            throw null;
        }
        throw new ClassCastException();
    }
}
