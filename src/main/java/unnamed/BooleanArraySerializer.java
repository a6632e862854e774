/*
 * Serializes boolean arrays one element at a time. writeContent encodes the first size entries
 * with their indices. Decoding goes through a Builder: toBuilder seeds it from an existing array,
 * and readElement appends to it in arrival order.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class BooleanArraySerializer extends PrimitiveArraySerializer {
    public static final BooleanArraySerializer INSTANCE = new BooleanArraySerializer(BooleanSerializer.INSTANCE);

    public BooleanArraySerializer(KSerializer primitiveSerializer) {
        super(primitiveSerializer);
    }

    @Override
    public final int collectionSize(Object obj) {
        return ((boolean[])obj).length;
    }

    @Override
    public final void readElement(StructuredDecoder decoder, int index, Object obj) {
        Builder builder = (Builder) obj;
        boolean value = decoder.decodeBooleanElement(descriptor, index);
        PrimitiveArrayBuilder.ensureCapacityDefault(builder);
        // The decoded index is not used for placement, and each value lands at the current
        // position. After toBuilder on a length-3 array the next value goes to buffer[3], past the
        // wrapped array, which is why capacity is ensured first.
        builder.buffer[builder.position++] = value;
    }

    @Override
    public final Object toBuilder(Object obj) {
        boolean[] array = (boolean[]) obj;
        Builder builder = new Builder();
        builder.buffer = array;
        builder.position = array.length;
        builder.ensureCapacity(10);
        return builder;
    }

    @Override
    public final Object empty() {
        return new boolean[0];
    }

    @Override
    public final void writeContent(CompositeEncoder encoder, Object obj, int size) {
        boolean[] array = (boolean[]) obj;
        for (int i = 0; i < size; i++) {
            encoder.encodeBooleanElement(descriptor, i, array[i]);
        }
    }
}
