/*
 * A binary min-heap of TimeoutNode ordered by getTimeoutAt$okio, stored 1-based: the root sits at
 * heap[1], the parent of i is i>>1, its children are 2i and 2i+1, and heap[0] is never used. size
 * is the last occupied index. Each node records its own slot, and -1 means it is not queued.
 * remove fills the vacated slot with the last node, then restores order by sifting it down or up.
 * Timeouts are compared by the sign of their difference, which keeps the order correct across long
 * wraparound as long as two values are less than 2^63 apart.
 */
package unnamed;

public final class TimeoutQueue {
   public int size;
   public TimeoutNode[] heap;

   public final void remove(TimeoutNode node) {
      int index = node.index;
      // A node that is not queued fails the requirement check at the end.
      if (index != -1) {
         int last = this.size;
         TimeoutNode lastNode = this.heap[last];
         node.index = -1;
         this.heap[last] = null;
         this.size = last - 1;
         // When the removed node was the last one, the heap is already valid after shrinking.
         if (node == lastNode) {
            return;
         }
         long nodeTimeout = node.getTimeoutAt$okio();
         // Compares 0 with (last - node), so cmp < 0 means the moved node is due later and must
         // sift down. Worked example: heap A10,B20,C30 with A removed. C moves, cmp is -1, and the
         // sift below promotes B to slot 1 and puts C in slot 2.
         int cmp = kotlin.jvm.internal.Intrinsics.compare(0L, lastNode.getTimeoutAt$okio() - nodeTimeout);
         if (cmp == 0) {
            this.heap[index] = lastNode;
            lastNode.index = index;
            return;
         }
         if (cmp < 0) {
            // Sift the moved node down towards the leaves
            while (true) {
               int left = index << 1;
               int right = left + 1;
               int currentSize = this.size;
               TimeoutNode child;
               if (right <= currentSize) {
                  child = this.heap[left];
                  TimeoutNode rightChild = this.heap[right];
                  long leftTimeout = child.getTimeoutAt$okio();
                  // Picks the child that is due earlier, and takes the right child when both are
                  // due at the same time.
                  if (kotlin.jvm.internal.Intrinsics.compare(0L, rightChild.getTimeoutAt$okio() - leftTimeout) >= 0) {
                     child = rightChild;
                  }
               } else {
                  if (left > currentSize) {
                     break;
                  }
                  child = this.heap[left];
               }

               long lastTimeout = lastNode.getTimeoutAt$okio();
               // Stops when the chosen child is due no earlier than the moved node.
               if (kotlin.jvm.internal.Intrinsics.compare(0L, child.getTimeoutAt$okio() - lastTimeout) <= 0) {
                  break;
               }

               int childIndex = child.index;
               child.index = index;
               this.heap[index] = child;
               index = childIndex;
            }

            this.heap[index] = lastNode;
            lastNode.index = index;
            return;
         }
         siftUp(lastNode, index);
         return;
      }
      ThrowHelpers2.throwIllegalArgument("Failed requirement.");
   }

   /**
    * Moves node toward the root while it is due strictly earlier than its parent, then writes it
    * and its index into the final slot.
    */
   public final void siftUp(TimeoutNode node, int index) {
      while (true) {
         int parentIndex = index >> 1;
         // A parent index of 0 means index is already the root.
         if (parentIndex == 0) {
            break;
         }

         TimeoutNode parent = this.heap[parentIndex];
         long parentTimeout = parent.getTimeoutAt$okio();
         if (kotlin.jvm.internal.Intrinsics.compare(0L, node.getTimeoutAt$okio() - parentTimeout) <= 0) {
            break;
         }

         parent.index = index;
         this.heap[index] = parent;
         index = parentIndex;
      }

      this.heap[index] = node;
      node.index = index;
   }
}
