/*
 * Singleton Acceptor; loading the class registers a binding for VisionAnnotation with
 * TypeRegistry6, built from a ClassTag of 1 and an index of 2.
 */
package unnamed;

public final class ReflectiveTypeRegistrar implements Acceptor {
    public static final ReflectiveTypeRegistrar INSTANCE = new ReflectiveTypeRegistrar();

    static {
        Class<VisionAnnotation> type = VisionAnnotation.class;
        TypeRegistry6.register(TypeBuilder.bind(VisionAnnotation.class, TypeBuilder.withIndex(TypeBuilder.bind(type, new ClassTag(1)), 2)));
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
