/*
 * Registers a VisionAnnotation type description with TypeRegistry6 at class initialization and
 * exposes one shared acceptor in INSTANCE.
 */
package unnamed;

public final class VisionAnnotationAcceptor implements Acceptor {
    public static final VisionAnnotationAcceptor INSTANCE = new VisionAnnotationAcceptor();

    static {
        Class<VisionAnnotation> annotationClass = VisionAnnotation.class;
        Class<VisionAnnotation> annotationClass2 = VisionAnnotation.class;
        // Three annotatedWith layers wrap ClassTag(1), indexed 2 and 3 from the inside out.
        TypeRegistry6.register(TypeBuilder.annotatedWith(VisionAnnotation.class, TypeBuilder.indexed(TypeBuilder.annotatedWith(annotationClass2, TypeBuilder.indexed(TypeBuilder.annotatedWith(annotationClass, new ClassTag(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object value, Object target) {
        // A null value first casts target to FieldValueWriter, then throws NullPointerException;
        // any other value throws ClassCastException.
        if (value == null) {
            FieldValueWriter writer = (FieldValueWriter) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
