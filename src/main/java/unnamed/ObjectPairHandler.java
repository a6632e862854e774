/*
 * On class load, builds an EncodedField type through five nested annotate and withTag layers and
 * registers it, then exposes one shared handler whose accept always throws.
 */
package unnamed;

public final class ObjectPairHandler
    implements Acceptor
{

    public static final ObjectPairHandler INSTANCE = new ObjectPairHandler();

    static 
    {
        Class<EncodedField> first = EncodedField.class;
        Class<EncodedField> second = EncodedField.class;
        Class<EncodedField> third = EncodedField.class;
        Class<EncodedField> fourth = EncodedField.class;
        // The tags nest from the inside out: ClassTag(1) is on the innermost annotate, and withTag
        // 2, 3 and 4 follow outward, ending with 5 at the outermost layer.
        TypeRegistry6.register(TypeBuilder.annotate(EncodedField.class,
                TypeBuilder.withTag(TypeBuilder.annotate(fourth, TypeBuilder.withTag(TypeBuilder.annotate(third, TypeBuilder.withTag(TypeBuilder.annotate(second, TypeBuilder.withTag(TypeBuilder.annotate(first, new ClassTag(1)), 2)), 3)), 4)), 5)));
    }

    public ObjectPairHandler()
    {
    }

    @Override
    public final void accept(Object obj, Object obj1)
    {
        // accept never returns normally: a null obj throws NullPointerException, and any other
        // value throws ClassCastException.
        if (obj == null)
        {
            FieldValueWriter writer = (FieldValueWriter)obj1;
            throw null;
        }
        throw new ClassCastException();
    }
}
