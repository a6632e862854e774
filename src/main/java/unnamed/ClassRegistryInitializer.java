/*
 * An Acceptor singleton whose class initializer registers ModelOptions with TypeRegistry6 as a
 * nested chain of builder layers.
 */
package unnamed;

public final class ClassRegistryInitializer implements Acceptor {
    public static final ClassRegistryInitializer INSTANCE = new ClassRegistryInitializer();

    @Override
    public final void accept(Object value, Object writer) {
        if (value == null) {
            FieldValueWriter fieldValueWriter = (FieldValueWriter) writer;
            // A null value always ends in a NullPointerException.
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        Class cls = ModelOptions.class;
        // Runs once, when the class is initialized. The argument has seven withType(ModelOptions)
        // layers around a CallbackFactory(1) core, and withIndex wraps six of them, with 2 at the
        // innermost through 7 at the outermost.
        TypeRegistry6.register(TypeBuilder.withType(cls, TypeRegistry6.withIndex(TypeBuilder.withType(cls, TypeRegistry6.withIndex(TypeBuilder.withType(cls, TypeRegistry6.withIndex(TypeBuilder.withType(cls, TypeRegistry6.withIndex(TypeBuilder.withType(cls, TypeRegistry6.withIndex(TypeBuilder.withType(cls, TypeRegistry6.withIndex(TypeBuilder.withType(cls, new CallbackFactory(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }
}
