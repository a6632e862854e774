/*
 * A static initializer registers a three-level binding of VisionAnnotation, with tags 1, 2 and 3
 * applied from the innermost layer outward. accept only delegates to verify.
 */
package unnamed;

public final class TypeAdapterRegistrar5 implements Acceptor {
    public static final TypeAdapterRegistrar5 INSTANCE = new TypeAdapterRegistrar5();

    static {
        Class<VisionAnnotation> innerType = VisionAnnotation.class;
        Class<VisionAnnotation> middleType = VisionAnnotation.class;
        FieldTags.register(TypeBuilder.attach(VisionAnnotation.class,
                TypeBuilder.tag(TypeBuilder.attach(middleType,
                        TypeBuilder.tag(TypeBuilder.attach(innerType, new TagSpec(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object value, Object target) {
        verify(value, target);
    }

    /**
     * verify never returns normally: a null value ends in throw null, which raises
     * NullPointerException, and any other value gets ClassCastException.
     */
    public final void verify(Object value, Object target) {
        if (value == null) {
            FieldValueWriter writer = (FieldValueWriter) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
