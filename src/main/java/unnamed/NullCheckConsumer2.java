package unnamed;

public final class NullCheckConsumer2 implements Acceptor {
    public static final NullCheckConsumer2 INSTANCE = new NullCheckConsumer2();

    static {
        Class<VisionAnnotation> annotationClass = VisionAnnotation.class;
        TypeRegistry6.register(TypeBuilder.wrap(annotationClass, TypeBuilder.withIndex(TypeBuilder.wrap(annotationClass, new ClassTag(1)), 2)));
    }

    @Override // unnamed.Acceptor
    public final void accept(Object t, Object u) {
        if (t == null) {
            FieldValueWriter writer = (FieldValueWriter) u;
            throw null;
        }
        throw new ClassCastException();
    }
}
