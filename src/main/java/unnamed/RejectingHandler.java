/*
 * Singleton Acceptor whose accept never returns normally: every call ends in an exception.
 */
package unnamed;

public final class RejectingHandler implements Acceptor {

    public static final RejectingHandler instance = new RejectingHandler();

    static {
        Class<TagAnnotation> cls = TagAnnotation.class;
        Class<TagAnnotation> cls2 = TagAnnotation.class;
        CommonUtils.build(PropertyUtils.withProperty(TagAnnotation.class,
                CommonUtils.withTag(PropertyUtils.withProperty(cls2,
                        CommonUtils.withTag(PropertyUtils.withProperty(cls, new ConstArg(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object obj, Object context) {

        // For a null obj, context is cast first, so a context that is not a FieldValueWriter
        // throws ClassCastException; otherwise throw null raises NullPointerException.
        if (obj == null) {
            FieldValueWriter fieldValueWriter = (FieldValueWriter) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
