/*
 * Singleton Acceptor whose class initialization registers one nested ModelOptions type description
 * with TypeRegistry6, and whose accept never returns normally.
 */
package unnamed;

public final class ClassTypeRegistry implements Acceptor {
    /**
     * Created in the first static block, before the registration block runs, because static
     * initializers execute in source order.
     */
    public static final ClassTypeRegistry INSTANCE;

    @Override
    public final void accept(Object obj, Object value) {
        // A null obj casts value to AcceptorContext, which throws ClassCastException for any other
        // non-null type, and then throw null raises NullPointerException. Any non-null obj gets
        // ClassCastException, so every call ends in an exception.
        if (obj == null) {
            AcceptorContext context = (AcceptorContext) value;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        INSTANCE = new ClassTypeRegistry();
    }

    static {
        // Nested ModelOptions entries tagged 1 to 7.
        TypeRegistry6.register(
                TypeBuilder.withAnnotation(ModelOptions.class,
                        TypeRegistry6.withTag(
                                TypeBuilder.withAnnotation(ModelOptions.class,
                                        TypeRegistry6.withTag(
                                                TypeBuilder.withAnnotation(ModelOptions.class,
                                                        TypeRegistry6.withTag(
                                                                TypeBuilder.withAnnotation(ModelOptions.class,
                                                                        TypeRegistry6.withTag(
                                                                                TypeBuilder.withAnnotation(ModelOptions.class,
                                                                                        TypeRegistry6.withTag(
                                                                                                TypeBuilder.withAnnotation(ModelOptions.class,
                                                                                                        TypeRegistry6.withTag(
                                                                                                                TypeBuilder.withAnnotation(ModelOptions.class, new ModelOptionsValue(
                                                                                                                        1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }
}
