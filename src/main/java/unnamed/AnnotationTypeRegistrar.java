/*
 * Holds a shared singleton Acceptor and, when the class is first initialized, registers a
 * three-level nested type description for VisionAnnotation with TypeRegistry6.
 */
package unnamed;

public final class AnnotationTypeRegistrar implements Acceptor {
    public static final AnnotationTypeRegistrar INSTANCE = new AnnotationTypeRegistrar();

    static {
        // The innermost builder wraps ClassTag(1), and each outer level wraps the one inside it at
        // index 2 and then 3.
        TypeRegistry6.register(TypeBuilder.of(VisionAnnotation.class,
                TypeBuilder.atIndex(TypeBuilder.of(VisionAnnotation.class,
                        TypeBuilder.atIndex(TypeBuilder.of(VisionAnnotation.class, new ClassTag(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object obj, Object target) {
        if (obj == null) {
            FieldValueWriter writer = (FieldValueWriter) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
