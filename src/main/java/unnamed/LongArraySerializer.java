/*
 * kotlinx.serialization serializer for long[] built on ArraySerializerBase. Decoding grows a
 * LongArrayAccumulator element by element, and encoding writes the first size entries of the array
 * one index at a time.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class LongArraySerializer extends ArraySerializerBase {
    public static final LongArraySerializer INSTANCE = new LongArraySerializer(LongValueSerializer.INSTANCE);

    public LongArraySerializer(KSerializer elementSerializer) {
        super(elementSerializer);
    }

    /**
     * Each decoded long is stored at position, which then advances; ensureCapacity runs first so
     * that slot exists.
     */
    @Override
    public final void writeElement(StructuredDecoder input, int index, Object builder) {
        LongArrayAccumulator lb = (LongArrayAccumulator)builder;
        long value = input.decodeLongElement(descriptor, index);
        ArrayBuilderSupport.ensureCapacity(lb);
        lb.buffer[lb.position++] = value;
    }

    /**
     * Wraps the given array as the buffer with position at its end, so later decoded elements are
     * appended after the existing ones.
     */
    @Override
    public final Object toBuilder(Object array) {
        long[] ls = (long[])array;

        LongArrayAccumulator lb = new LongArrayAccumulator();
        lb.buffer = ls;
        lb.position = lb.buffer.length;
        lb.ensureCapacity(10);

        return lb;
    }

    @Override
    public final Object empty() {
        return new long[0];
    }

    @Override
    public final void writeContent(StructuredEncoder output, Object collection, int size) {
        long[] ls = (long[])collection;

        for(int i = 0; i < size; i++){
            output.encodeLongElement(descriptor, i, ls[i]);
        }
    }

    @Override
    public final int collectionSize(Object array) {
        long[] ls = (long[])array;

        return ls.length;

    }
}
