package unnamed;

public final class ThreadQueueNode {
    /**
     * Shared marker node with no waiting thread.
     */
    public static final ThreadQueueNode SENTINEL = new ThreadQueueNode(0);
    public volatile Thread waiter;
    public volatile ThreadQueueNode next;

    /**
     * Records the creating thread as waiter through the shared atomic helper.
     */
    public ThreadQueueNode() {
        ClaimableBase.atomicHelper.putThread(this, Thread.currentThread());
    }

    // Creates a node without recording a waiting thread.
    public ThreadQueueNode(int i) {
    }
}
