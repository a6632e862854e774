package unnamed;

public final class TypeChainRegistrar implements Acceptor {
    public static final TypeChainRegistrar INSTANCE = new TypeChainRegistrar();

    static {
        // Builds one nested chain for VisionAnnotation: innermost ClassTag(1), then wrapped with
        // indices 2 through 7. It runs once, at class initialization.
        TypeRegistry6.register(TypeBuilder.linkType(VisionAnnotation.class, TypeBuilder.withIndex(TypeBuilder.linkType(VisionAnnotation.class, TypeBuilder.withIndex(TypeBuilder.linkType(VisionAnnotation.class, TypeBuilder.withIndex(TypeBuilder.linkType(VisionAnnotation.class, TypeBuilder.withIndex(TypeBuilder.linkType(VisionAnnotation.class, TypeBuilder.withIndex(TypeBuilder.linkType(VisionAnnotation.class, TypeBuilder.withIndex(TypeBuilder.linkType(VisionAnnotation.class, new ClassTag(1)), 0x2)), 0x3)), 0x4)), 0x5)), 0x6)), 0x7)));
    }

    @Override
    public final void accept(Object value, Object writer) {
        // Never returns normally. A null value throws NullPointerException through throw null, and
        // any other value throws ClassCastException.
        if(value == null) {
            ValueWriter valueWriter = (ValueWriter) writer;
            throw null;
        }

        throw new ClassCastException();
    }
}
