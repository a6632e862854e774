/*
 * Singleton Acceptor whose static initializer registers a type description for VisionAnnotation
 * with TypeRegistry once, when the class is initialized.
 */
package unnamed;

public final class CodecRegistryFirst implements Acceptor {
    public static final CodecRegistryFirst INSTANCE = new CodecRegistryFirst();

    @Override 
    public void accept(Object obj, Object obj2) {
        if (obj == null) {
            FieldValueWriter writer = (FieldValueWriter) obj2;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        Class<VisionAnnotation> c = VisionAnnotation.class;
        Class<VisionAnnotation> c1 = VisionAnnotation.class;
        Class<VisionAnnotation> c2 = VisionAnnotation.class;
        // Built inside-out: TypeReference(1) is annotated, tagged 2, annotated, tagged 3,
        // annotated, tagged 4, and then annotated with VisionAnnotation outermost before
        // registration.
        TypeRegistry.register(TypeBuilder.annotate(VisionAnnotation.class, TypeBuilder.tagged(TypeBuilder.annotate(c2, TypeBuilder.tagged(TypeBuilder.annotate(c1, TypeBuilder.tagged(TypeBuilder.annotate(c, new TypeReference(1)), 2)), 3)), 4)));
    }
}
