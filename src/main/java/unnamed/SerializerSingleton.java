/*
 * Singleton acceptor whose class initialization registers a nested ModelOptions type description
 * with TypeRegistry6. Static initializers run in textual order, so INSTANCE is constructed before
 * the registration block runs. Its accept method never completes normally.
 */
package unnamed;

public final class SerializerSingleton implements Acceptor {
    public static final SerializerSingleton INSTANCE = new SerializerSingleton();

    static {
        // Builds from the inside out: a CallbackFactory with argument 1 is wrapped by
        // TypeBuilder.of, then by withIndex with 2, and so on through 3, 4 and 5, each level
        // wrapped again by TypeBuilder.of for ModelOptions; only the outermost result is
        // registered, once per class load.
        TypeRegistry6.register(
                TypeBuilder.of(
                        ModelOptions.class,
                        TypeRegistry6.withIndex(
                                TypeBuilder.of(
                                        ModelOptions.class,
                                        TypeRegistry6.withIndex(
                                                TypeBuilder.of(
                                                        ModelOptions.class,
                                                        TypeRegistry6.withIndex(
                                                                TypeBuilder.of(
                                                                        ModelOptions.class,
                                                                        TypeRegistry6.withIndex(
                                                                                TypeBuilder.of(
                                                                                        ModelOptions.class,
                                                                                        new CallbackFactory(1)
                                                                                ),
                                                                                2
                                                                        )
                                                                ),
                                                                3
                                                        )
                                                ),
                                                4
                                        )
                                ),
                                5
                        )
                )
        );
    }

    @Override
    public final void accept(final Object obj, final Object writer) {
        // A null object throws NullPointerException through throw null, but only after writer is
        // cast to FieldValueWriter, so a writer of another type fails first with
        // ClassCastException; any non-null object throws ClassCastException.
        if (obj == null) {
            FieldValueWriter fvw = (FieldValueWriter) writer;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }

}
