/*
 * Singleton Acceptor whose static block, run on first use, registers a ModelOptions type built
 * with SuccessMapper(1) and tag 2.
 */
package unnamed;

public final class ValueWriter implements Acceptor {
    public static final ValueWriter INSTANCE;

    static {
        ValueWriter valueWriter = new ValueWriter();
        INSTANCE = valueWriter;
        TypeRegistry6.register(TypeBuilder.of(ModelOptions.class, TypeRegistry6.withTag(TypeBuilder.of(ModelOptions.class, new SuccessMapper(1)), 2)));
    }

    @Override
    public final void accept(Object value, Object target) {
        // Every call ends in an exception: throw null raises NullPointerException for a null
        // value, and any other value gets ClassCastException.
        if (value == null) {
            FieldValueWriter writer = (FieldValueWriter) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
