/*
 * Shared ValueEncoder whose encode never completes: a null value throws NullPointerException after
 * target is cast to EncoderContext, and any other value throws ClassCastException.
 */
package unnamed;

public final class TimestampTypeAdapter implements ValueEncoder
{
    public static final TimestampTypeAdapter INSTANCE = new TimestampTypeAdapter();

    static 
    {
        Class<FieldProperty> propertyClass = FieldProperty.class;
        ArrayGrowth.build(ArrayGrowth.singletonMap(FieldProperty.class, ArrayGrowth.withTag(ArrayGrowth.singletonMap(propertyClass, new FieldPropertyImpl(1)), 2)));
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
