/*
 * Single shared acceptor whose class loading registers, with TypeRegistry6, a type built for
 * VisionAnnotation from an inner ClassTag(1) build and a count of 2. accept forwards both of its
 * arguments to convert unchanged.
 */
package unnamed;

public final class TypeConverter2 implements Acceptor {

    public static final TypeConverter2 INSTANCE;

    static {
        TypeConverter2 typeConverter2 = new TypeConverter2();
        INSTANCE = typeConverter2;
        Class<VisionAnnotation> cls = VisionAnnotation.class;
        TypeRegistry6.register(TypeBuilder.build(VisionAnnotation.class, TypeBuilder.withCount(TypeBuilder.build(cls, new ClassTag(1)), 2)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        convert(obj, obj2);
    }

    public final void convert(Object obj, Object obj2) {
        if (obj == null) {
            FieldValueWriter fieldValueWriter = (FieldValueWriter) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
