/*
 * Serializes Long values for kotlinx.serialization through one shared instance and a primitive
 * descriptor named "kotlin.Long".
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class LongSerializer implements KSerializer {
    public static final LongSerializer INSTANCE = new LongSerializer();
    public static final PrimitiveDescriptor descriptor =
            new PrimitiveDescriptor("kotlin.Long", SingletonVariants.LONG);

    @Override // kotlinx.serialization.KSerializer, kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.SerializationStrategy
    public void serialize(Encoder encoder, Object obj) {
        // Accepts any Number and writes its longValue, so an Integer 5 is written as 5L; a
        // non-Number throws ClassCastException.
        encoder.encodeLong(((Number) obj).longValue());
    }

    @Override // kotlinx.serialization.DeserializationStrategy
    public Object deserialize(Decoder decoder) {
        // The value from decoder.u() is cast to long and boxed, so callers always get a Long back.
        return (long) decoder.u();
    }
}
