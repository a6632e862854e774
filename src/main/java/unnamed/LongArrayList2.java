/*
 * A growable list of primitive longs. Slots 0 to size-1 of elements hold the values, and any
 * capacity beyond them is spare. add grows the array by half when it is full. equals, hashCode and
 * toString look only at the first size slots, so lists with the same values but different spare
 * capacity compare equal.
 */
package unnamed;

import java.util.Arrays;

public final class LongArrayList2 {
   public int size;
   public long[] elements;

   public LongArrayList2(int initialCapacity) {
      long[] initialElements;
      if (initialCapacity == 0) {
         // A zero capacity takes EmptyArrays.EMPTY_LONG_ARRAY instead of allocating; the first add
         // then grows past it.
         initialElements = EmptyArrays.EMPTY_LONG_ARRAY;
      } else {
         initialElements = new long[initialCapacity];
      }

      this.elements = initialElements;
   }

   public final void add(long element) {
      int newMaxElementCount = this.size + 1;
      long[] arr = this.elements;
      if (arr.length < newMaxElementCount) {
         // Grows to the larger of one more slot or 1.5 times the old length. For example, a full
         // array of 4 becomes 6. One of 1 becomes 2, because 1*3/2 rounds down to 1.
         int newArrayLen = Math.max(newMaxElementCount, arr.length * 3 / 2);
         this.elements = Arrays.copyOf(arr, newArrayLen);
      }

      this.elements[this.size] = element;
      ++this.size;
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof LongArrayList2) {
         LongArrayList2 otherList = (LongArrayList2)other;
         int otherSize = otherList.size;
         int thisSize = this.size;
         if (otherSize == thisSize) {
            long[] thisElements = this.elements;
            long[] otherElements = otherList.elements;
            IntSpan indices = kotlin.ranges.RangesKt.until(0, thisSize);
            int start = indices.first;
            int end = indices.last;
            if (start <= end) {
               // The loop runs while elements match and returns true on reaching the last index;
               // the first mismatch exits to false. Two empty lists skip the loop, since until(0,
               // 0) has first greater than last, and are equal.
               for (int index = start; thisElements[index] == otherElements[index]; ++index) {
                  if (index == end) {
                     return true;
                  }
               }

               return false;
            }

            return true;
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      long[] arr = this.elements;
      int count = this.size;
      int result = 0;

      for(int index = 0; index < count; ++index) {
         // Each element adds its hash times 31 to a plain sum, so order does not matter: [1, 2]
         // and [2, 1] hash alike.
         result += Long.hashCode(arr[index]) * 31;
      }

      return result;
   }

   @Override
   public final String toString() {
      // Produces "[1, 2, 3]" for three elements and "[]" for an empty list.
      StringBuilder builder = new StringBuilder();
      builder.append("[");
      long[] arr = this.elements;
      int count = this.size;
      int index = 0;

      while(true) {
         if (index < count) {
            long item = arr[index];
            if (index != -1) {
               if (index != 0) {
                  builder.append(", ");
               }

               builder.append(item);
               ++index;
               continue;
            }

            builder.append("...");
         } else {
            builder.append("]");
         }

         return builder.toString();
      }
   }
}
