/*
 * On class initialization it builds a TypeBuilder for ModelOptions from CallbackFactory(1) and
 * passes it with 2 to TypeRegistry6.wrap. It then registers an outer ModelOptions TypeBuilder
 * around the result; INSTANCE is the shared encoder.
 */
package unnamed;

public final class WrappedConfigEncoder implements unnamed.Acceptor {
    public static final unnamed.WrappedConfigEncoder INSTANCE = new unnamed.WrappedConfigEncoder();

    static {
        Class<unnamed.ModelOptions> optionsClass = unnamed.ModelOptions.class;
        unnamed.TypeRegistry6.register(unnamed.TypeBuilder.of(unnamed.ModelOptions.class, unnamed.TypeRegistry6.wrap(unnamed.TypeBuilder.of(optionsClass, new unnamed.CallbackFactory(1)), 2)));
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
