/*
 * Singleton ValueEncoder whose static initializer registers a type with TypeRegistry6. That type
 * is built from RegisteredKey and a nested RegisteredKey type, which is wrapped with argument 2.
 */
package unnamed;

public final class KeySerializerRegistrar implements ValueEncoder {
    public static final KeySerializerRegistrar INSTANCE = new KeySerializerRegistrar();

    static {
        Class<RegisteredKey> keyClass = RegisteredKey.class;
        TypeRegistry6.register(TypeBuilder.of(RegisteredKey.class, TypeRegistry6.wrap(TypeBuilder.of(keyClass, new ConstArg(1)), 2)));
    }

    // No value can be encoded here: every call ends in an exception
    @Override
    public final void encode(Object value, Object output) {
        // A null value reaches throw null, which raises NullPointerException; any other value
        // raises ClassCastException.
        if (value == null) {
            EncoderContext encoderContext = (EncoderContext) output;
            throw null;
        }
        throw new ClassCastException();
    }
}
