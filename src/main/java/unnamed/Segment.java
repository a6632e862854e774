/*
 * Node in a circular doubly linked list of byte buffers of up to 8192 bytes. The bytes from pos up
 * to limit are the unread data. pop and push unlink and insert nodes in the ring. share hands out
 * a second node over the same array and marks this one shared. writeTo moves bytes into another
 * node's array and compacts that node first when needed. Only owner nodes accept writes, and
 * shared ones cannot be compacted.
 */
package unnamed;

public final class Segment {
   public final byte[] data;
   public int pos;
   public int limit;
   public boolean shared;
   public final boolean owner;
   public Segment next;
   public Segment prev;

   /**
    * A new node owns a fresh array, and pos and limit start at 0, so it is empty.
    */
   public Segment() {
      this.data = new byte[8192];
      this.owner = true;
      this.shared = false;
   }

   public Segment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
      this.data = data;
      this.pos = pos;
      this.limit = limit;
      this.shared = shared;
      this.owner = owner;
   }

   /**
    * Returns the following node, or null when this was the only node in the ring, and leaves this
    * node detached with null links.
    */
   public final Segment pop() {
      Segment next = this.next;
      Segment result = next == this ? null : next;
      Segment prev = this.prev;
      prev.next = this.next;
      next = this.next;
      next.prev = this.prev;
      this.next = null;
      this.prev = null;
      return result;
   }

   /**
    * Inserts the segment right after this one; this node must already be linked in a ring, because
    * next is dereferenced.
    */
   public final void push(Segment segment) {
      segment.prev = this;
      segment.next = this.next;
      Segment next = this.next;
      next.prev = segment;
      this.next = segment;
   }

   /**
    * Marking this node shared stops any node from compacting the common array. The copy is not an
    * owner, so it can never be a write target.
    */
   public final Segment share() {
      this.shared = true;
      return new Segment(this.data, this.pos, this.limit, true, false);
   }

   public final void writeTo(Segment sink, int byteCount) {
      if (sink.owner) {
         int limit = sink.limit;
         // Not enough room at the end: compact the sink's bytes to the front first.
         if (limit + byteCount > 8192) {
            // Moving bytes in a shared array would corrupt what other nodes read from it.
            if (sink.shared) {
               ErrorHelper.throwIllegalArgument();
               return;
            }

            int pos = sink.pos;
            // Even after compaction the sink's unread bytes plus the new ones must fit in 8192.
            if (limit + byteCount - pos > 8192) {
               ErrorHelper.throwIllegalArgument();
               return;
            }

            byte[] sinkData = sink.data;
            ArrayUtils2.copyIntoDefault(sinkData, sinkData, 0, pos, limit, 2);
            sink.limit -= sink.pos;
            sink.pos = 0;
         }

         byte[] sinkData = sink.data;
         int sinkLimit = sink.limit;
         int pos = this.pos;
         // Copies this node's bytes from pos to pos plus byteCount into the sink starting at its
         // limit.
         ArrayUtils2.copyInto(sinkLimit, pos, pos + byteCount, this.data, sinkData);
         sink.limit += byteCount;
         // Both cursors advance by byteCount, so the bytes leave this node and count as unread in
         // the sink.
         this.pos += byteCount;
      } else {
         ThrowHelpers2.throwIllegalState("only owner can write");
      }
   }
}
