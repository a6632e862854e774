/*
 * kotlinx.serialization serializer for Double values, described by a primitive descriptor named
 * kotlin.Double with the DOUBLE kind; one shared INSTANCE serves all callers.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class DoubleSerializer implements KSerializer {
   public static final DoubleSerializer INSTANCE;
   public static final PrimitiveDescriptor DESCRIPTOR;

   @Override
   public final Object deserialize(Decoder decoder) {
      return decoder.decodeDouble();
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return DESCRIPTOR;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      // Any Number is accepted and widened, so an Integer 3 is written as 3.0. A null value throws
      // NullPointerException, and a null encoder throws it through getClass.
      double doubleValue = ((Number)value).doubleValue();
      encoder.getClass();
      encoder.encodeDouble(doubleValue);
   }

   static {
      DoubleSerializer instance = new DoubleSerializer();
      INSTANCE = instance;
      DESCRIPTOR = new PrimitiveDescriptor("kotlin.Double", SingletonVariants.DOUBLE);
   }
}
