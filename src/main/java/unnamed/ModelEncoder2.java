/*
 * Single-instance encoder whose static block registers a nested forType and withTag chain with
 * ArrayGrowth, using tags 1, 2 and 3 around an IntFactory(1). Its encode method throws on every
 * input.
 */
package unnamed;

public final class ModelEncoder2 implements Consumer2 {
    public static final ModelEncoder2 INSTANCE = new ModelEncoder2();

    static {
        ArrayGrowth.register(ArrayGrowth.forType(TagAnnotation.class, ArrayGrowth.withTag(ArrayGrowth.forType(TagAnnotation.class, ArrayGrowth.withTag(ArrayGrowth.forType(TagAnnotation.class, new IntFactory(1)), 2)), 3)));
    }

    @Override // unnamed.Consumer2
    public final void encode(Object value, Object target) {
        // A null value casts the target and then throws NullPointerException through throw null;
        // the cast itself throws ClassCastException for a target that is not an EncoderContext.
        if (value == null) {
            EncoderContext encoderContext = (EncoderContext) target;
            throw null;
        }
        // Any non-null value throws ClassCastException here.
        throw new ClassCastException();
    }
}
