/*
 * Shared ValueEncoder whose encode never returns normally: a null value throws
 * NullPointerException after target is cast to EncoderContext, and any other value throws
 * ClassCastException.
 */
package unnamed;

public final class ClassTypeAdapter2 implements ValueEncoder
{
    public static final ClassTypeAdapter2 INSTANCE = new ClassTypeAdapter2();

    static 
    {
        ArrayGrowth.build(StringUtils.singletonMap(EncodingProperty.class, new EncodingPropertyImpl(1)));
    }

    @Override
    public final void encode(Object value, Object target)
    {
        if (value == null)
        {
            EncoderContext context = (EncoderContext)target;
            throw null;
        }
        throw new ClassCastException();
    }
}
