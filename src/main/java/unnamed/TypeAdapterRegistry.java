/*
 * Holds a singleton Acceptor whose class initializer registers one VisionAnnotation description
 * with TypeRegistry6. The description is built inside out: VisionTag(1) is annotated onto the
 * class first, then withTag and annotate alternate with tags 2 up to 8.
 */
package unnamed;

public final class TypeAdapterRegistry implements Acceptor {
    public static final TypeAdapterRegistry INSTANCE = new TypeAdapterRegistry();

    static {
        Class<VisionAnnotation> type1 = VisionAnnotation.class;
        Class<VisionAnnotation> type2 = VisionAnnotation.class;
        Class<VisionAnnotation> type3 = VisionAnnotation.class;
        Class<VisionAnnotation> type4 = VisionAnnotation.class;
        Class<VisionAnnotation> type5 = VisionAnnotation.class;
        Class<VisionAnnotation> type6 = VisionAnnotation.class;
        Class<VisionAnnotation> type7 = VisionAnnotation.class;
        TypeRegistry6.register(TypeBuilder.annotate(VisionAnnotation.class,
                TypeBuilder.withTag(TypeBuilder.annotate(type7,
                TypeBuilder.withTag(TypeBuilder.annotate(type6,
                TypeBuilder.withTag(TypeBuilder.annotate(type5,
                TypeBuilder.withTag(TypeBuilder.annotate(type4,
                TypeBuilder.withTag(TypeBuilder.annotate(type3,
                TypeBuilder.withTag(TypeBuilder.annotate(type2,
                TypeBuilder.withTag(TypeBuilder.annotate(type1, new VisionTag(1)), 2)), 3)), 4)), 5)), 6)), 7)),
                8)));
    }

    @Override
    public final void accept(Object value, Object context) {
        // Like ConverterRegistry.accept, this never returns: null reaches throw null, which raises
        // NullPointerException, and every other value raises ClassCastException.
        if (value == null) {
            EncoderContext encoderContext = (EncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
