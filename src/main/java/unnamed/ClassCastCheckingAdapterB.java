/*
 * Singleton Acceptor whose accept fails on every call in the same way as ClassCastCheckingAdapter,
 * while class loading registers a nested tag chain for TagAnnotation.
 */
package unnamed;

public final class ClassCastCheckingAdapterB implements Acceptor {
    public static final ClassCastCheckingAdapterB INSTANCE = new ClassCastCheckingAdapterB();

    static {
        Class<TagAnnotation> innermostClass = TagAnnotation.class;
        Class<TagAnnotation> innerClass = TagAnnotation.class;
        Class<TagAnnotation> outerClass = TagAnnotation.class;
        // Built inside out: ClassTagB(1) is bound first, then withTag adds 2, 3 and 4 around each
        // further bind of the same annotation class, and only the outermost result is registered.
        TypeRegistry6.register(TypeRegistry6.bind(TagAnnotation.class, TypeRegistry6.withTag(TypeRegistry6.bind(outerClass, TypeRegistry6.withTag(TypeRegistry6.bind(innerClass, TypeRegistry6.withTag(TypeRegistry6.bind(innermostClass, new ClassTagB(1)), 2)), 3)), 4)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            FieldValueWriter fieldValueWriter = (FieldValueWriter) obj2;
            // Writing a value is never supported here
            throw null;
        }
        throw new ClassCastException();
    }
}
