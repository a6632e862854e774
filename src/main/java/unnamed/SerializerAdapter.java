/*
 * Singleton Acceptor whose class initialization registers a type description of VisionAnnotation
 * with TypeRegistry6. The description comes from three nested withProperty calls whose inner,
 * middle and outer levels carry tags 3, 4 and 5. accept hands each value and context straight to
 * encode.
 */
package unnamed;

public final class SerializerAdapter implements Acceptor {
    public static final SerializerAdapter INSTANCE = new SerializerAdapter();

    static {
        Class<VisionAnnotation> innerType = VisionAnnotation.class;
        Class<VisionAnnotation> middleType = VisionAnnotation.class;
        TypeRegistry6.register(TypeBuilder.withProperty(VisionAnnotation.class, TypeBuilder.tagged(TypeBuilder.withProperty(middleType, TypeBuilder.tagged(TypeBuilder.withProperty(innerType, new FieldTag(3)), 4)), 5)));
    }

    @Override
    public final void accept(Object value, Object context) {
        encode(value, context);
    }

    public final void encode(Object value, Object context) {
        if (value == null) {
            FieldValueWriter writer = (FieldValueWriter) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
