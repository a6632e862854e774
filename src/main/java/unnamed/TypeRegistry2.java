/*
 * Loading the class registers a type built by annotating with VisionAnnotation four times, nested
 * with tags 1 through 4. accept never returns normally: a null value makes throw null raise
 * NullPointerException, and any other value raises ClassCastException.
 */
package unnamed;

public final class TypeRegistry2 implements Acceptor {
    public static final TypeRegistry2 INSTANCE;

    static {
        INSTANCE = new TypeRegistry2();
        TypeRegistry6.register(TypeBuilder.annotate(VisionAnnotation.class, TypeBuilder.withTag(TypeBuilder.annotate(VisionAnnotation.class, TypeBuilder.withTag(TypeBuilder.annotate(VisionAnnotation.class, TypeBuilder.withTag(TypeBuilder.annotate(VisionAnnotation.class, new ClassTag(1)), 2)), 3)), 4)));
    }

    @Override
    public final void accept(final Object o, final Object o2) {
        if (o == null) {
            final FieldValueWriter fieldValueWriter = (FieldValueWriter)o2;
            throw null;
        }
        throw new ClassCastException();
    }
}
