/*
 * Registers a FieldAnnotation type description with TypeRegistry6 at class initialization and
 * exposes one shared acceptor in INSTANCE.
 */
package unnamed;

public final class FieldAnnotationAcceptor implements Acceptor {
    public static final FieldAnnotationAcceptor INSTANCE = new FieldAnnotationAcceptor();

    static {
        Class<FieldAnnotation> annotationClass = FieldAnnotation.class;
        // Two annotatedBy layers wrap CallbackFactory(1), and the inner one is ordered as 2.
        TypeRegistry6.register(TypeBuilder.annotatedBy(FieldAnnotation.class, TypeRegistry6.ordered(TypeBuilder.annotatedBy(annotationClass, new CallbackFactory(1)), 2)));
    }

    @Override
    public final void accept(Object value, Object target) {
        if (value == null) {
            FieldValueWriter writer = (FieldValueWriter) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
