/*
 * Cache entry node with a hash, key and value reference. It is linked into a hash chain and into
 * access-ordered and write-ordered doubly linked queues, each with its own timestamp.
 */
package unnamed;

public interface TreeNode2 {
  public int getHash();
  TreeNode2 getNext();

  void setNext(TreeNode2 next);

  TreeNode2 getPrevious();

  void setPrevious(TreeNode2 previous);

  Object getKey();

  long getAccessTime();

  void setAccessTime(long time);

  ValueReference getValueReference();

  void setValueReference(ValueReference valueReference);

  TreeNode2 getNextInAccessQueue();

  void setNextInWriteQueue(TreeNode2 next);

  TreeNode2 getPreviousInAccessQueue();

  void setPreviousInAccessQueue(TreeNode2 previous);

  TreeNode2 getPreviousInWriteQueue();
  public long getWriteTime();
  public void setWriteTime(long writeTime);
}
