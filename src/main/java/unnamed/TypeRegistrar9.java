/*
 * Registers a nested type description for VisionAnnotation when the class loads, built from field
 * tags 1, 2 and 3, and exposes a single INSTANCE.
 */
package unnamed;

public final class TypeRegistrar9 implements ValueEncoder {
    static {
        Class cls = VisionAnnotation.class;
        TypeRegistry6.register(TypeBuilder.forClass(cls, TypeBuilder.withField(TypeBuilder.forClass(cls, TypeBuilder.withField(TypeBuilder.forClass(cls, new FieldTag(1)), 2)), 3)));
    }

    public static final TypeRegistrar9 INSTANCE = new TypeRegistrar9();

    @Override
    public final void accept(Object obj, Object obj2) {
        // accept never returns normally. A null obj raises NullPointerException through throw
        // null, after obj2 is cast to EncoderContext; any other obj raises ClassCastException.
        if (obj == null) {
            EncoderContext context = (EncoderContext) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
