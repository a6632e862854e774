/*
 * Holds a singleton Acceptor whose class initializer registers a FieldRegistry description, built
 * by TypeRegistry6 from a ClassTag(1) and tag 2.
 */
package unnamed;

public final class ConverterRegistry implements Acceptor {
    public static final ConverterRegistry INSTANCE = new ConverterRegistry();

    static {
        Class<FieldRegistry> spec = FieldRegistry.class;
        TypeRegistry6.register(TypeRegistry6.annotate(FieldRegistry.class, TypeRegistry6.withTag(TypeRegistry6.annotate(spec, new ClassTag(1)), 2)));
    }

    @Override
    public final void accept(Object value, Object context) {
        // accept never returns: null reaches throw null, which raises NullPointerException, and
        // any other value raises ClassCastException.
        if (value == null) {
            EncoderContext encoderContext = (EncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
