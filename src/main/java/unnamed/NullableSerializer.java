/*
 * Singleton Acceptor. Its class initializer registers, with TypeRegistry6, a type description that
 * TypeBuilder makes by annotating VisionAnnotation with a ClassTag and an index.
 */
package unnamed;

public final class NullableSerializer implements Acceptor {
    public static final NullableSerializer INSTANCE = new NullableSerializer();

    static {
        Class<VisionAnnotation> cls = VisionAnnotation.class;
        TypeRegistry6.register(TypeBuilder.annotate(VisionAnnotation.class, TypeBuilder.withIndex(TypeBuilder.annotate(cls, new ClassTag(1)), 2)));
    }

    @Override
    public final void accept(Object obj, Object fieldValue) {
        if (obj == null) {
            FieldValueWriter fieldValueWriter = (FieldValueWriter) fieldValue;
            throw null;
        }
        throw new ClassCastException();
    }
}
