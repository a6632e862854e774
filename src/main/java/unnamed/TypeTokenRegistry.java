/*
 * Singleton Acceptor whose static initializer builds a chained ProtoField descriptor with tags 1
 * to 5. Every call to accept throws.
 */
package unnamed;

public final class TypeTokenRegistry implements Acceptor {
    public static final TypeTokenRegistry INSTANCE = new TypeTokenRegistry();

    @Override
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            FieldValueWriter writer = (FieldValueWriter) obj2;
            // throw null raises a NullPointerException, so a null first argument ends in that
            // exception and any other argument in ClassCastException.
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        // All four locals name the same ProtoField class; the innermost spec wraps TagValue(1) and
        // each outer with() adds the next tag, so tag 5 ends up outermost.
        Class<ProtoField> tagType1 = ProtoField.class;
        Class<ProtoField> tagType2 = ProtoField.class;
        Class<ProtoField> tagType3 = ProtoField.class;
        Class<ProtoField> tagType4 = ProtoField.class;
        // Chain the tags 1 to 5 into one descriptor.
        DescriptorSpecs.build(DescriptorSpec.with(ProtoField.class,
                DescriptorSpecs.tag(DescriptorSpec.with(tagType4, DescriptorSpecs.tag(DescriptorSpec.with(tagType3, DescriptorSpecs.tag(DescriptorSpec.with(tagType2, DescriptorSpecs.tag(DescriptorSpec.with(tagType1, new TagValue(1)), 2)), 3)), 4)), 5)));
    }
}
