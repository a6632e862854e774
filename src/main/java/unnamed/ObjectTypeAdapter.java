/*
 * Singleton Acceptor whose static block registers a VisionAnnotation entry, tagged 2, with
 * DescriptorRegistry when the class is loaded.
 */
package unnamed;

public final class ObjectTypeAdapter implements Acceptor {
    public static final ObjectTypeAdapter INSTANCE = new ObjectTypeAdapter();

    static {
        Class<VisionAnnotation> annotationType = VisionAnnotation.class;
        DescriptorRegistry.register(AnnotationEntries.of(VisionAnnotation.class, AnnotationEntries.withTag(AnnotationEntries.of(annotationType, new VisionAnnotationImpl(1)), 2)));
    }

    @Override
    public final void accept(Object obj, Object xo) {
        if (obj == null) {
            FieldValueWriter writer = (FieldValueWriter) xo;
            throw null;
        }
        // Any non-null object is rejected with ClassCastException.
        throw new ClassCastException();
    }
}
