/*
 * Singleton Acceptor whose static initializer registers a VisionAnnotation entry with
 * TypeRegistry6, built from TypeBuilder helpers around a ClassTag with value 1 nested with
 * argument 2.
 */
package unnamed;

public final class TypeCheckRegistration implements Acceptor {
    public static final TypeCheckRegistration INSTANCE = new TypeCheckRegistration();

    static {
        Class<VisionAnnotation> annotationClass = VisionAnnotation.class;
        TypeRegistry6.register(TypeBuilder.attach(
                VisionAnnotation.class,
                TypeBuilder.nested(
                        TypeBuilder.attach(annotationClass, new ClassTag(1)),
                        2
                )
        ));
    }

    @Override
    public final void accept(Object sink, Object guard) {
        // accept always throws: a null sink casts guard to FieldValueWriter and then throws
        // NullPointerException via throw null, and any other sink throws ClassCastException.
        if (sink == null) {
            FieldValueWriter writer = (FieldValueWriter) guard;
            throw null;
        }
        throw new ClassCastException();
    }

}
