/*
 * Provides one shared Acceptor instance. Initializing the class registers a nested chain of
 * VisionAnnotation links.
 */
package unnamed;

/**
 * Single shared instance. accept never returns normally: a null target throws NullPointerException,
 * and any other target throws ClassCastException.
 */
public final class HandlerRegistry implements Acceptor {
    public static final HandlerRegistry INSTANCE;

    static {
        INSTANCE = new HandlerRegistry();
        // Ten link calls wrap nine indexed calls. The innermost link holds AnnotationRoot(1), the
        // indexes run from 2 inside to 10 outside, and the outermost link is registered in one
        // call.
        AnnotationRegistry.register(AnnotationChain.link(VisionAnnotation.class,
                AnnotationChain.indexed(AnnotationChain.link(VisionAnnotation.class,
                AnnotationChain.indexed(AnnotationChain.link(VisionAnnotation.class,
                AnnotationChain.indexed(AnnotationChain.link(VisionAnnotation.class,
                AnnotationChain.indexed(AnnotationChain.link(VisionAnnotation.class,
                AnnotationChain.indexed(AnnotationChain.link(VisionAnnotation.class,
                AnnotationChain.indexed(AnnotationChain.link(VisionAnnotation.class,
                AnnotationChain.indexed(AnnotationChain.link(VisionAnnotation.class,
                AnnotationChain.indexed(AnnotationChain.link(VisionAnnotation.class,
                AnnotationChain.indexed(AnnotationChain.link(VisionAnnotation.class, new AnnotationRoot(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)));
    }

    @Override
    public final void accept(Object target, Object writerObject) {
        if(target == null) {
            FieldValueWriter writer = (FieldValueWriter)writerObject;
            throw null;
        }

        throw new ClassCastException();
    }
}
