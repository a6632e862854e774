/*
 * Serializes a Kotlin Byte with kotlinx.serialization through the encoder's and decoder's byte
 * primitives, sharing one INSTANCE and one descriptor built in the static block. Deserializing
 * boxes the decoded byte.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class ByteSerializer implements KSerializer {
    public static final ByteSerializer INSTANCE;
    public static final PrimitiveDescriptor descriptor;

    static {
        ByteSerializer serializer = new ByteSerializer();
        INSTANCE = serializer;
        descriptor = new PrimitiveDescriptor("kotlin.Byte", SingletonVariants.BYTE_KIND);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        return Byte.valueOf(decoder.decodeByte());
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // Any Number is accepted and narrowed, so values outside -128..127 wrap; an Integer 300 is
        // encoded as 44.
        byte byteValue = ((Number) obj).byteValue();
        // getClass() throws NullPointerException for a null encoder before anything is written.
        encoder.getClass();
        encoder.encodeByte(byteValue);
    }
}
