/*
 * Acceptor singleton whose static initializer builds a descriptor from VisionAnnotation, tagged
 * with FieldTag(1) and index 2, once the class loads.
 */
package unnamed;

public final class VisionAnnotationAcceptor implements Acceptor {
    public static final VisionAnnotationAcceptor INSTANCE = new VisionAnnotationAcceptor();

    static {
        Class<VisionAnnotation> annotationType = VisionAnnotation.class;
        DescriptorBuilder.build(AnnotationSupport.annotate(VisionAnnotation.class,
                AnnotationSupport.withIndex(AnnotationSupport.annotate(annotationType, new FieldTag(1)), 2)));
    }

    @Override
    public final void accept(Object value, Object context) {
        if (value == null) {
            FieldValueWriter writer = (FieldValueWriter) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
