/*
 * Singleton Acceptor whose class initialization registers a nested VisionAnnotation chain with
 * AnnotationRegistry.
 */
package unnamed;

/**
 * Shared stateless acceptor. accept() never returns normally: both of its paths throw.
 */
public final class FallbackHandler implements Acceptor {
    public static final FallbackHandler INSTANCE = new FallbackHandler();

    static {
        // The chain nests four VisionAnnotation wraps: the innermost wraps ClassTag(1), and tags
        // 2, 3 and 4 are applied outward.
        Class<VisionAnnotation> annotationClass = VisionAnnotation.class;
        Class<VisionAnnotation> annotationClass2 = VisionAnnotation.class;
        Class<VisionAnnotation> annotationClass3 = VisionAnnotation.class;
        AnnotationRegistry.register(AnnotationChain.wrap(VisionAnnotation.class, AnnotationChain.withTag(AnnotationChain.wrap(annotationClass3, AnnotationChain.withTag(AnnotationChain.wrap(annotationClass2, AnnotationChain.withTag(AnnotationChain.wrap(annotationClass, new ClassTag(1)), 2)), 3)), 4)));
    }

    @Override
    public final void accept(Object value, Object target) {
        // A null value casts target to FieldValueWriter, so a target of any other type raises
        // ClassCastException before throw null raises NullPointerException.
        if (value == null) {
            FieldValueWriter fieldValueWriter = (FieldValueWriter) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
