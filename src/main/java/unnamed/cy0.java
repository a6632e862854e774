/*
 * Base kotlinx.serialization serializer for collection-like values whose elements all use one
 * element serializer. Decoding puts each decoded element into a builder through insertElement.
 * Encoding opens a collection of size d(value), writes that many elements taken from the iterator
 * c(value), and then ends it.
 */
package unnamed;

import java.util.Iterator;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;

public abstract class cy0 extends x0 {
   public final KSerializer elementSerializer;

   public cy0(KSerializer elementSerializer) {
      this.elementSerializer = elementSerializer;
   }

   @Override
   public void f(StructuredDecoder decoder, int index, Object builder) {
      // The decoded element goes into the builder at the same index it was read from.
      Object element = decoder.decodeElement(this.getDescriptor(), index, (pt1)this.elementSerializer, null);
      this.insertElement(index, builder, element);
   }

   @Override
   public void serialize(Encoder encoder, Object value) {
      int size = this.d(value);
      SerialDescriptor descriptor = this.getDescriptor();
      z21 composite = encoder.t(descriptor, size);
      Iterator iterator = this.c(value);

      // Exactly size elements are taken from the iterator, so d and c must agree. If the iterator
      // holds fewer, next() throws NoSuchElementException.
      for(int index = 0; index < size; ++index) {
         composite.h(this.getDescriptor(), index, this.elementSerializer, iterator.next());
      }

      composite.a(descriptor);
   }

   public abstract void insertElement(int index, Object builder, Object element);
}
