/*
 * Singleton Acceptor whose class initialization registers a nested type description with
 * TypeRegistry.
 */
package unnamed;

public final class WjRegistrar implements Acceptor {

    public static final WjRegistrar INSTANCE = new WjRegistrar();

    static {
        // Runs once, on first use of the class: five withType wrappers of VisionAnnotation
        // alternate with withIndex calls numbered 2 to 5 going outward, around an innermost
        // ClassTag(1).
        TypeRegistry.register(
                TypeBuilder.withType(VisionAnnotation.class,
                        TypeBuilder.withIndex(TypeBuilder.withType(VisionAnnotation.class,
                                TypeBuilder.withIndex(TypeBuilder.withType(VisionAnnotation.class,
                                        TypeBuilder.withIndex(TypeBuilder.withType(VisionAnnotation.class,
                                                TypeBuilder.withIndex(TypeBuilder.withType(VisionAnnotation.class, new ClassTag(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void accept(final Object fieldVal, final Object fieldValueWriter) {
        // Every input fails: null raises a NullPointerException, anything else a ClassCastException.
        if (fieldVal == null) {
            final Environment environment = (Environment) fieldValueWriter;
            throw null;
        }
        throw new ClassCastException();
    }
}
