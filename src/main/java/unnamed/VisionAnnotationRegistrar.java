/*
 * Singleton whose class initialization registers a type descriptor for VisionAnnotation with
 * TypeRegistry6.
 */
package unnamed;

public final class VisionAnnotationRegistrar implements Acceptor {
    public static final VisionAnnotationRegistrar INSTANCE = new VisionAnnotationRegistrar();

    static {
        Class cls = VisionAnnotation.class;
        // The descriptor nests tag, depth 2, tag, depth 3 and tag layers around a ClassTag(1), and
        // registration runs once when the class loads.
        TypeRegistry6.register(TypeBuilder.withTag(cls, TypeBuilder.withDepth(TypeBuilder.withTag(cls, TypeBuilder.withDepth(TypeBuilder.withTag(cls, new ClassTag(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            WebAuthnImpl webAuthnImpl = (WebAuthnImpl) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
