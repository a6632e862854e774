/*
 * Singleton Acceptor whose class initializer registers a type descriptor for VisionAnnotation with
 * TypeRegistry6. The descriptor nests three builders for the same class: the innermost is tagged
 * with ClassTag(1), and it is wrapped at level 2 and then at level 3.
 */
package unnamed;

public final class TypeCheckedConsumer3 implements Acceptor {
    public static final TypeCheckedConsumer3 INSTANCE = new TypeCheckedConsumer3();
    static {
        Class<VisionAnnotation> clazz;

        clazz = VisionAnnotation.class;
        // Registration happens once, when the class is first loaded, before INSTANCE can be used.
        TypeRegistry6.register(
            TypeBuilder.builderFor(clazz,
                TypeBuilder.withLevel(
                    TypeBuilder.builderFor(clazz,
                        TypeBuilder.withLevel(
                            TypeBuilder.builderFor(clazz, new ClassTag(1)),
                            2)),
                    3)));
    }
    // Any non-null value fails the type check; a null value fails after the writer cast.
    @Override
    public void accept(Object value, Object writer) {
        if (value != null) {
            throw new ClassCastException();
        } else {
            FieldValueWriter fieldValueWriter = (FieldValueWriter) writer;
            throw null;
        }
    }
}
