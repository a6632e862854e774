/*
 * Singleton Acceptor whose class loading registers in TypeRegistry6 a binding of VisionAnnotation
 * built with class tag 1 and flag 2; its accept method never returns normally.
 */
package unnamed;

public final class ClassRegistrationHelper implements Acceptor {
    public static final ClassRegistrationHelper INSTANCE = new ClassRegistrationHelper();

    static {
        Class<VisionAnnotation> annotationClass = VisionAnnotation.class;
        TypeRegistry6.register(TypeBuilder.bind(VisionAnnotation.class, TypeBuilder.withFlag(TypeBuilder.bind(annotationClass, new ClassTag(1)), 2)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            AcceptTarget target = (AcceptTarget) obj2;
            // obj2 is cast first, so a second argument that is not an AcceptTarget fails with
            // ClassCastException before the NullPointerException.
            throw null;
        }
        throw new ClassCastException();
    }
}
