/*
 * At class initialization, registers with TypeRegistry6 a type built from VisionAnnotation with
 * ProtoTag 1 and index 2; accept never completes normally.
 */
package unnamed;

public final class DescriptorRegistrar2 implements Acceptor {
    public static final DescriptorRegistrar2 INSTANCE = new DescriptorRegistrar2();


    @Override
    public final void accept(Object value, Object context) {
        if (value == null) {
            FieldValueWriter writer = (FieldValueWriter)context;
            throw null;
        }

        // Any non-null value ends here with a ClassCastException.
        throw new ClassCastException();

    }


    static {
        Class<VisionAnnotation> annotationClass = VisionAnnotation.class;

        TypeRegistry6.register(TypeBuilder.withAnnotation(VisionAnnotation.class, TypeBuilder.withIndex(TypeBuilder.withAnnotation(annotationClass, new ProtoTag(1)
                ), 2)));
    }

}
