/*
 * A converter whose accept never completes normally. A null value ends in a NullPointerException
 * from throw null, and any other value raises ClassCastException. Loading the class registers a
 * four-level annotation chain with TypeRegistry6.
 */
package unnamed;

public final class FailingConverter implements Acceptor {
    public static final FailingConverter INSTANCE = new FailingConverter();

    @Override
    public final void accept(Object value, Object writer) {
        if (value == null) {
            FieldValueWriter fieldWriter = (FieldValueWriter) writer;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        // Nested from the inside out: the innermost VisionAnnotation carries ProtoTag(1), and each
        // of the next three levels wraps it with tag 2, 3 and then 4.
        TypeRegistry6.register(AnnotationChain.of(VisionAnnotation.class,
                AnnotationChain.tagged(
                        AnnotationChain.of(VisionAnnotation.class,
                                AnnotationChain.tagged(
                                        AnnotationChain.of(VisionAnnotation.class,
                                                AnnotationChain.tagged(
                                                        AnnotationChain.of(VisionAnnotation.class, new ProtoTag(1)),
                                                        2)),
                                        3)),
                        4)));
    }
}
