/*
 * Singleton value encoder for AesCmacParams. Its static initializer runs once, when the class
 * first loads, and registers with TypeRegistry6 a descriptor built from AesCmacParams with field
 * tags 1, 2 and 3 nested around it.
 */
package unnamed;

public final class AesCmacParamsEncoder implements ValueEncoder {
    public static final AesCmacParamsEncoder INSTANCE = new AesCmacParamsEncoder();

    static {
        Class<AesCmacParams> type = AesCmacParams.class;
        Class<AesCmacParams> outerType = AesCmacParams.class;
        TypeRegistry6.register(TypeBuilder.from(AesCmacParams.class, TypeRegistry6.withTag(TypeBuilder.from(outerType, TypeRegistry6.withTag(TypeBuilder.from(type, new FieldTag(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object object, Object object2) {
        if (object == null) {
            EncoderContext context = (EncoderContext) object2;
            throw null;
        }
        throw new ClassCastException();
    }
}
