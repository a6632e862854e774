/*
 * Node that adds two link pairs (prev/next and head/tail) and two long time values to what t54
 * holds. Each is exposed through getters and setters that override the parent's, and the parent
 * can work with it only through those methods.
 */
package unnamed;

public final class QueueNode extends t54 {
   /**
    * Volatile, so a value written by one thread is seen by later reads in other threads without
    * locking.
    */
   public volatile long expireAt;
   /**
    * The four link fields are plain fields without volatile. They carry no such cross-thread
    * guarantee.
    */
   public TreeNode2 next;
   public TreeNode2 prev;
   public volatile long timestamp;
   public TreeNode2 head;
   public TreeNode2 tail;

   public QueueNode(Object key, int hash, TreeNode2 node) {
      // Key, hash and node are passed to t54 unchanged.
      super(key, hash, node);
   }

   @Override
   public final TreeNode2 getPrev() {
      return this.prev;
   }

   @Override
   public final long getTimestamp() {
      return this.timestamp;
   }

   @Override
   public final void setTail(TreeNode2 tail) {
      this.tail = tail;
   }

   @Override
   public final void setHead(TreeNode2 head) {
      this.head = head;
   }

   @Override
   public final void setExpireAt(long expireAt) {
      this.expireAt = expireAt;
   }

   @Override
   public final void setPrev(TreeNode2 prev) {
      this.prev = prev;
   }

   @Override
   public final TreeNode2 getHead() {
      return this.head;
   }

   @Override
   public final long getExpireAt() {
      return this.expireAt;
   }

   @Override
   public final void setTimestamp(long timestamp) {
      this.timestamp = timestamp;
   }

   @Override
   public final TreeNode2 getNext() {
      return this.next;
   }

   @Override
   public final void setNext(TreeNode2 next) {
      this.next = next;
   }

   @Override
   public final TreeNode2 getTail() {
      return this.tail;
   }
}
