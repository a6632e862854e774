/*
 * Singleton FieldValueWriter whose class initializer builds a field descriptor and whose apply
 * throws for every input.
 */
package unnamed;

public final class TypeAdapterRegistrar2 implements FieldValueWriter {
    public static final TypeAdapterRegistrar2 INSTANCE = new TypeAdapterRegistrar2();

    static {
        // Nesting from inside out: TagAnnotation property over IntFactory(1), tag 2, property, tag
        // 3, property.
        FieldDescriptors.build(FieldDescriptors.withProperty(TagAnnotation.class,
                FieldDescriptors.withTag(FieldDescriptors.withProperty(TagAnnotation.class,
                        FieldDescriptors.withTag(FieldDescriptors.withProperty(TagAnnotation.class, new IntFactory(1)), 2)), 3)));
    }

    @Override
    public final void apply(Object obj, Object context) {
        // A null object throws NullPointerException through throw null; any other object throws
        // ClassCastException.
        if (obj == null) {
            WriterContext writerContext = (WriterContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
