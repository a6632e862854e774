/*
 * A singleton field writer whose write method never returns normally. Its class initializer
 * creates the instance and registers a TypeBuilder for VisionAnnotation.
 */
package unnamed;

public final class ThrowingAcceptor implements FieldValueWriter {
    public static final ThrowingAcceptor INSTANCE;

    @Override
    public final void write(final Object o, final Object o2) {
        // A null first argument throws NullPointerException through throw null; any other value
        // throws ClassCastException.
        if (o == null) {
            final WriterContext context = (WriterContext) o2;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        INSTANCE = new ThrowingAcceptor();
        PrimitiveRanges2.register(TypeBuilder.of(VisionAnnotation.class, new ClassTag(1)));
    }
}
