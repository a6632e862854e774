package unnamed;

public final class SerializerHolder implements Acceptor {
    public static final SerializerHolder INSTANCE = new SerializerHolder();

    static {
        Class<VisionAnnotation> type1 = VisionAnnotation.class;
        Class<VisionAnnotation> type2 = VisionAnnotation.class;
        Class<VisionAnnotation> type3 = VisionAnnotation.class;
        Class<VisionAnnotation> type4 = VisionAnnotation.class;
        TypeRegistry6.register(TypeBuilder.wrap(VisionAnnotation.class,
                TypeBuilder.withIndex(TypeBuilder.wrap(type4, TypeBuilder.withIndex(TypeBuilder.wrap(type3,
                        TypeBuilder.withIndex(TypeBuilder.wrap(type2, TypeBuilder.withIndex(
                                TypeBuilder.wrap(type1, new BaseTypeTag(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            FieldValueWriter dataEncoder = (FieldValueWriter) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
