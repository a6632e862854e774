/*
 * When the class is first initialized it registers with TypeRegistry6 a TypeBuilder for
 * ModelOptions built from CallbackFactory(1); INSTANCE is the shared encoder.
 */
package unnamed;

public final class SimpleConfigEncoder implements unnamed.Acceptor {
    public static final unnamed.SimpleConfigEncoder INSTANCE = new unnamed.SimpleConfigEncoder();

    static {
        unnamed.TypeRegistry6.register(unnamed.TypeBuilder.of(unnamed.ModelOptions.class, new unnamed.CallbackFactory(1)));
    }

    @Override
    public final void accept(Object value, Object context) {
        if (value == null) {
            unnamed.FieldValueWriter writer = (unnamed.FieldValueWriter) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
