/*
 * Exposes one shared instance, and when the class loads it registers with TypeRegistry6 a nested
 * chain built around VisionAnnotation.
 */
package unnamed;

public final class KotlinxTypeRegistrar implements ValueAcceptor {
    public static final KotlinxTypeRegistrar INSTANCE = new KotlinxTypeRegistrar();

    static {
        Class<VisionAnnotation> type = VisionAnnotation.class;
        Class<VisionAnnotation> type2 = VisionAnnotation.class;
        // The chain is built inside out: attach to ClassTag(1), tag it 2, attach, tag it 3, attach
        // once more, then register.
        TypeRegistry6.register(AnnotationChain.attach(VisionAnnotation.class, AnnotationChain.withTag(AnnotationChain.attach(type2, AnnotationChain.withTag(AnnotationChain.attach(type, new ClassTag(1)), 2)), 3)));
    }

    @Override // unnamed.ValueAcceptor
    public final void accept(Object value, Object context) {
        if (value == null) {
            EncoderContext encoderContext = (EncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
