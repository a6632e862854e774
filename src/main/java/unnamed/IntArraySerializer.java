/*
 * kotlinx.serialization array serializer for UnsignedIntArray that encodes each element as an
 * inline int through the shared descriptor. Decoding starts from a builder made by toBuilder and
 * appends one value per readElement call. Encoding writes the first n stored ints in index order,
 * so storage {5, 7} with n = 2 emits 5, then 7.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class IntArraySerializer extends ArraySerializerBase {

    public static final IntArraySerializer INSTANCE = new IntArraySerializer(UnsignedIntSerializer.INSTANCE);

    @Override // unnamed.ArraySerializerBase
    public final int getSerializedSize(Object obj) {
        return ((UnsignedIntArray) obj).storage.length;
    }

    @Override // unnamed.ArraySerializerBase
    public final void readElement(ElementDecoder elementDecoder, int i, Object obj) {
        UnsignedIntArrayBuilder builder = (UnsignedIntArrayBuilder) obj;
        builder.getClass();
        // The decoded value is stored at the builder's current position, which then advances by
        // one, so values keep the order in which they are read.
        int value = elementDecoder.decodeInlineElement(this.descriptor, i).decodeInt();
        Counter2.increment(builder);
        int[] iArr = builder.buffer;
        int i2 = builder.position;
        builder.position = i2 + 1;
        iArr[i2] = value;
    }

    @Override // unnamed.ArraySerializerBase
    public final Object toBuilder(Object obj) {
        int[] iArr = ((UnsignedIntArray) obj).storage;
        UnsignedIntArrayBuilder builder = new UnsignedIntArrayBuilder();
        // The builder starts on the existing array with its position at the end, so later
        // readElement calls append after the current values. ensureCapacity(10) runs before any
        // append.
        builder.buffer = iArr;
        builder.position = iArr.length;
        builder.ensureCapacity(10);
        return builder;
    }

    @Override // unnamed.ArraySerializerBase
    public final Object emptyArray() {
        int[] iArr = new int[0];
        return new UnsignedIntArray(iArr);
    }

    @Override // unnamed.ArraySerializerBase
    public final void writeContent(ElementEncoder elementEncoder, Object obj, int i) {
        int[] iArr = ((UnsignedIntArray) obj).storage;
        elementEncoder.getClass();
        for (int i2 = 0; i2 < i; i2++) {
            elementEncoder.encodeInlineElement(this.descriptor, i2).encodeInt(iArr[i2]);
        }
    }

    public IntArraySerializer(KSerializer kSerializer) {
        super(kSerializer);
    }
}
