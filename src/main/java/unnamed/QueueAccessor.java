package unnamed;

/**
 * Abstract compare-and-set and linking operations on listener nodes, waiter nodes and a shared
 * state, plus a static helper that maps a position into a start-to-end range.
 */
public abstract class QueueAccessor {
    public abstract boolean compareAndSetNext(ListenerOwner owner, ListenerNode expect, ListenerNode update);

    public abstract boolean compareAndSetState(SyncState state, Object expect, Object update);

    public abstract boolean compareAndSetTail(SyncState state, WaiterNode expect, WaiterNode update);

    public abstract void link(WaiterNode waiter, WaiterNode next);

    public abstract ListenerNode newNode(ListenerOwner owner);

    public abstract WaiterNode newWaiter(ListenerOwner owner);

    public abstract void setThread(WaiterNode waiter, Thread thread);

    /**
     * Not reversed, a position at or past start becomes an offset: start 2, end 10, position 5
     * gives 3. Reversed, a position below the range length comes back unchanged, so the same
     * inputs give 5.
     */
    public static final int wrapIndex(int position, int start, int end, boolean reversed) {
        if (start >= end) {
            if (reversed) {
                return 0;
            }
            return end - start;
        }
        if (!reversed ? start <= position : end - start > position) {
            if (!reversed) {
                return position - start;
            }
        } else {
            if (reversed ? start > position : end - start <= position) {
                if (!reversed) {
                    return 0;
                }
                return end - start;
            }
            if (reversed) {
                return position - start;
            }
        }
        return position;
    }
}
