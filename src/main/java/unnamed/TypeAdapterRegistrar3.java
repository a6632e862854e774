/*
 * Loading this class creates INSTANCE and registers a nested TypeBuilder descriptor for
 * VisionAnnotation with TypeRegistry6.
 */
package unnamed;

public final class TypeAdapterRegistrar3 implements Acceptor {
    public static final TypeAdapterRegistrar3 INSTANCE;

    static {
        INSTANCE = new TypeAdapterRegistrar3();
        // Read from the inside out: withField on TypeAdapterFactory(1), tag 2, withField, tag 3,
        // withField, tag 4, then an outer withField, which makes four withField layers and three
        // tags.
        TypeRegistry6.add(TypeBuilder.withField(VisionAnnotation.class, TypeBuilder.withTag(TypeBuilder.withField(VisionAnnotation.class, TypeBuilder.withTag(TypeBuilder.withField(VisionAnnotation.class, TypeBuilder.withTag(TypeBuilder.withField(VisionAnnotation.class, new TypeAdapterFactory(1)), 2)), 3)), 4)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            FieldValueWriter fieldValueWriter = (FieldValueWriter) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
