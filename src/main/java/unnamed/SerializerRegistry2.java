/*
 * Shared consumer instance whose class initializer builds a chain of RegisteredKey bindings.
 */
package unnamed;

public final class SerializerRegistry2 implements Consumer2 {
    public static final SerializerRegistry2 instance = new SerializerRegistry2();

    @Override
    public final void write(Object value, Object target) {
        if (value == null) {
            FieldValueWriter writer = (FieldValueWriter) target;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }

    static {
        // Starts from KeyEntry(1), binds it to RegisteredKey, wraps each result with the numbers 2
        // to 5 in turn, binds once more and passes the chain to TypeRegistry6.finish.
        TypeRegistry6.finish(StringUtils.bind(RegisteredKey.class,
                TypeRegistry6.wrap(StringUtils.bind(RegisteredKey.class,
                TypeRegistry6.wrap(StringUtils.bind(RegisteredKey.class,
                TypeRegistry6.wrap(StringUtils.bind(RegisteredKey.class,
                TypeRegistry6.wrap(StringUtils.bind(RegisteredKey.class,
                TypeRegistry6.wrap(StringUtils.bind(RegisteredKey.class, new KeyEntry(1)), 2)), 3)), 4)), 5)), 6)));
    }
}
