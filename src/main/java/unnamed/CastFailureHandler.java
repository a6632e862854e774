/*
 * Loading the class registers a VisionAnnotation type with TypeRegistry6. accept never returns
 * normally: a null object throws NullPointerException through throw null, after casting writer to
 * FieldValueWriter, and any non-null object throws ClassCastException.
 */
package unnamed;

public final class CastFailureHandler implements Acceptor {
    public static final CastFailureHandler INSTANCE = new CastFailureHandler();

    static {
        TypeRegistry6.register(TypeBuilder.of(VisionAnnotation.class, TypeBuilder.withFlags(TypeBuilder.of(VisionAnnotation.class, new ti8(1)), 2)));
    }

    @Override
    public final void accept(Object obj, Object writer) {
        if (obj == null) {
            FieldValueWriter fieldValueWriter = (FieldValueWriter) writer;
            throw null;
        }
        throw new ClassCastException();
    }
}
