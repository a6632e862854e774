/*
 * A singleton acceptor whose accept never returns. A null first argument throws
 * NullPointerException through throw null, and any other argument throws ClassCastException.
 * Loading the class registers an annotated VisionAnnotation type with TypeRegistry6.
 */
package unnamed;

public final class ClassCastChecker2 implements Acceptor {
    public static final ClassCastChecker2 INSTANCE = new ClassCastChecker2();

    static {
        Class<VisionAnnotation> annotationClass = VisionAnnotation.class;
        TypeRegistry6.register(StringUtils.annotate(VisionAnnotation.class, StringUtils.withOrdinal(StringUtils.annotate(annotationClass, new ClassTag(1)), 2)));
    }

    @Override // unnamed.Acceptor
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            FieldValueWriter writer = (FieldValueWriter) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
