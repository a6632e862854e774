/*
 * Throws on every accept: a NullPointerException when the first argument is null, otherwise a
 * ClassCastException. Loading the class also registers a VisionAnnotation type with TypeRegistry6.
 */
package unnamed;

public final class ThrowingCastHandler2 implements Acceptor {
    public static final ThrowingCastHandler2 INSTANCE;

    static {
        INSTANCE = new ThrowingCastHandler2();
        TypeRegistry6.register(TypeBuilder.of(VisionAnnotation.class, TypeBuilder.withDefault(TypeBuilder.of(VisionAnnotation.class, new ClassTag(1)), 2)));
    }

    @Override
    public final void accept(Object object, Object object2) {
        if (object == null) {
            FieldValueWriter writer = (FieldValueWriter) object2;
            throw null;
        }
        throw new ClassCastException();
    }
}
