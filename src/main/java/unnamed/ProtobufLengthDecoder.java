/*
 * Reads list elements in one of two modes chosen in the constructor: a counted run, when the 19500
 * tag value arrives and a count is read first, or a run of fields that share one positive tag. D0
 * gives the tag each element is read under, and y hands out element indices until the list ends,
 * tracking them in currentIndex.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.protobuf.ProtoIntegerType;
import java.util.Objects;

public final class ProtobufLengthDecoder extends kotlinx.serialization.protobuf.internal.a {
   /**
    * Positive: the tag every element must carry. Zero or negative: the element count, negated; a
    * count of 3 is stored as -3.
    */
   public final long fixedLength;
   /**
    * Index of the last element handed out, or -1 before the first.
    */
   public int currentIndex = -1;

   public ProtobufLengthDecoder(ResolvedColors format, ProtoReader reader, long tag, SerialDescriptor descriptor) {
      super(format, reader, Objects.requireNonNull(descriptor));
      // Without a tag the element count is read up front and kept as a negative value
      if (tag == 19500L) {
         // A negative count is rejected; zero is allowed and gives an empty list.
         int length = reader.readInt(ProtoIntegerType.DEFAULT);
         if (length < 0) {
            String message = "Expected positive length for " + descriptor + ", but got " + length;
            throw new IllegalArgumentException(message.toString());
         }

         tag = -(long)length;
      }

      this.fixedLength = tag;
   }

   @Override
   public final long D0(SerialDescriptor descriptor, int index) {
      descriptor.getClass();
      long tag = this.fixedLength;
      if (tag > 0L) {
         tag = this.fixedLength;
      } else {
         tag = 19500L;
      }

      return tag;
   }

   @Override
   public final int y(SerialDescriptor descriptor) {
      descriptor.getClass();
      long tag = this.fixedLength;
      int index = this.currentIndex;
      ProtoReader reader = this.Y;
      if (tag > 0L) {
         int id;
         // For the first element the tag is taken from reader.currentId without reading; each
         // later element reads a fresh tag.
         if (index == -1) {
            id = reader.currentId;
         } else {
            id = reader.readTag();
         }

         // Only the low 31 bits of the tag are compared. Example: with tag 5, tags 5, 5 and 7 give
         // indices 0 and 1, then -1 at the 7.
         if (id == (int)(tag & 2147483647L)) {
            return ++this.currentIndex;
         }

         // Another tag follows: keep its header for the next reader and stop here
         reader.pushBack = true;
         // Rebuilds the header in protobuf key layout: field number shifted left by three, wire
         // type in the low three bits.
         int header = reader.currentId << 3 | reader.currentType.typeId;
         reader.resetHeader(reader.pendingHeader);
         reader.pendingHeader = header;
         return -1;
      } else {
         // Counted mode ends when the index reaches the count (count 3 gives 0, 1, 2, then -1), or
         // sooner when no header was pushed back and the input has no bytes left.
         ++index;
         this.currentIndex = index;
         if ((long)index == -tag) {
            index = -1;
         } else if (!reader.pushBack) {
            ByteInput input = reader.input;
            if (input.size - input.position == 0) {
               index = -1;
            }
         }

         return index;
      }
   }
}
