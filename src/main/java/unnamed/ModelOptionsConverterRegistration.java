/*
 * Singleton Acceptor whose static initialiser nests three StringUtils.attach calls on
 * ModelOptions, starting from Builder(1) and wrapped with 2 and then 3, and then passes the result
 * to AnnotationChains.finish.
 */
package unnamed;

public final class ModelOptionsConverterRegistration implements Acceptor {
    public static final ModelOptionsConverterRegistration INSTANCE = new ModelOptionsConverterRegistration();

    static {
        AnnotationChains.finish(StringUtils.attach(ModelOptions.class,
                AnnotationChains.wrap(StringUtils.attach(ModelOptions.class,
                        AnnotationChains.wrap(StringUtils.attach(ModelOptions.class, new Builder(1)), 2)), 3)));
    }

    // No model can be written here: a null model throws NullPointerException, any other ClassCastException.
    @Override
    public final void accept(Object model, Object writer) {
        if (model == null) {
            // The writer cast runs first, so a non-null writer of another type throws
            // ClassCastException before the null throw.
            FieldValueWriter fieldWriter = (FieldValueWriter) writer;
            throw null;
        }
        throw new ClassCastException();
    }
}
