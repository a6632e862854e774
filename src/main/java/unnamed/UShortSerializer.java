/*
 * Serializes an UnsignedShort as an inline value named "kotlin.UShort" over the short serializer.
 * Encoding writes the wrapper's 16-bit data as a short, and decoding wraps a decoded short back
 * into an UnsignedShort. The bit pattern is kept as is, so 65535 travels as the short -1.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class UShortSerializer implements KSerializer {
   public static final UShortSerializer INSTANCE = new UShortSerializer();
   public static final InlineSerialDescriptor descriptor = InlineDescriptorFactory.create("kotlin.UShort", ShortValueSerializer.INSTANCE);

   @Override
   public final Object deserialize(Decoder decoder) {
      short value = decoder.decodeInline(descriptor).decodeShort();
      return new UnsignedShort(value);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      // The cast throws ClassCastException for any value that is not an UnsignedShort.
      short data = ((UnsignedShort)value).data;
      encoder.encodeInline(descriptor).encodeShort(data);
   }
}
