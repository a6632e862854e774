/*
 * Registers, when the class loads, a VisionAnnotation built by alternating annotate and withTag
 * around a VisionAnnotationImpl, innermost first, and exposes a singleton Acceptor.
 */
package unnamed;

public final class SchemaRegistrar4 implements Acceptor {
    /**
     * INSTANCE is initialized before the registration block, following source order.
     */
    public static final SchemaRegistrar4 INSTANCE = new SchemaRegistrar4();

    static {
        // Builds the tagged annotation chain (tags 1 to 4) and registers it
        TypeRegistry6.register(InputUtils.annotate(VisionAnnotation.class,
                InputUtils.withTag(InputUtils.annotate(VisionAnnotation.class,
                        InputUtils.withTag(InputUtils.annotate(VisionAnnotation.class,
                                InputUtils.withTag(InputUtils.annotate(VisionAnnotation.class, new VisionAnnotationImpl(1)), 2)), 3)), 4)));
    }

    @Override
    public final void accept(Object value, Object writer) {
        if (value == null) {
            FieldValueWriter fieldWriter = (FieldValueWriter) writer;
            throw null;
        }
        throw new ClassCastException();
    }
}
