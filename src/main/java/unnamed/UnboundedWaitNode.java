/*
 * Doubly linked node whose prev and next links are plain settable fields and whose delay is fixed
 * at Long.MAX_VALUE.
 */
package unnamed;

public final class UnboundedWaitNode extends LinkedDelayNode {
    public TreeNode2 prev;
    public TreeNode2 next;

    @Override
    public final void setDelay(long delay) {
    }

    @Override
    public final TreeNode2 getNext() {
        return next;
    }

    @Override
    public final TreeNode2 getPrev() {
        return prev;
    }

    @Override
    public final void setNext(TreeNode2 next) {
        this.next = next;
    }

    @Override
    public final void setPrev(TreeNode2 prev) {
        this.prev = prev;
    }

    // This node never expires.
    @Override
    public final long getDelay() {
        return Long.MAX_VALUE;
    }
}
