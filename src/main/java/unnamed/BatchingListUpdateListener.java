/*
 * Coalesces runs of list update notifications of the same kind into single calls on the wrapped
 * listener, holding at most one pending removal, move or change in the mLast fields. An event of
 * another kind, or one that cannot merge, first flushes the pending event through
 * dispatchLastEvent. Insertions are passed on at once after that flush. The final pending event
 * reaches the wrapped listener only when a caller invokes dispatchLastEvent.
 */
package unnamed;

public final class BatchingListUpdateListener implements ListUpdateListener {

    public final ListUpdateListener mWrapped;
    /**
     * 0 means nothing is pending, 1 a removal, 2 a move and 3 a change, matching the branches in
     * dispatchLastEvent.
     */
    public int mLastEventType = 0;
    public int mLastEventPosition = -1;
    public int mLastEventCount = -1;
    public Object mLastEventPayload = null;

    public BatchingListUpdateListener(ListUpdateListener listUpdateListener) {
        this.mWrapped = listUpdateListener;
    }

    public final void dispatchLastEvent() {
        int lastEventType = this.mLastEventType;
        if (lastEventType == 0) {
            return;
        }
        ListUpdateListener listUpdateCallback = this.mWrapped;
        if (lastEventType == 1) {
            listUpdateCallback.onRemoved(this.mLastEventPosition, this.mLastEventCount);
        } else if (lastEventType == 2) {
            listUpdateCallback.onMoved(this.mLastEventPosition, this.mLastEventCount);
        } else if (lastEventType == 3) {
            listUpdateCallback.onChanged(this.mLastEventPosition, this.mLastEventCount, this.mLastEventPayload);
        }
        // Only type and payload are reset, so position and count keep stale values, which are
        // ignored while the type is 0.
        this.mLastEventPayload = null;
        this.mLastEventType = 0;
    }

    @Override // unnamed.ListUpdateListener
    public final void onInserted(int position, int count) {
        // Flushing first keeps the wrapped listener's events in the order they arrived.
        dispatchLastEvent();
        this.mWrapped.onInserted(position, count);
    }

    @Override // unnamed.ListUpdateListener
    public final void onRemoved(int position, int count) {
        int lastPosition;
        if (this.mLastEventType == 1 && position >= (lastPosition = this.mLastEventPosition)) {
            int lastCount = this.mLastEventCount;
            // A removal merges when it starts at the pending position, since the pending items are
            // already gone there. For example, pending (5,3) followed by remove (5,2) becomes (5,5).
            if (position == lastPosition) {
                this.mLastEventCount = lastCount + count;
                this.mLastEventPosition = Math.min(position, lastPosition);
                return;
            }
        }
        // A removal that does not start at the pending position flushes the pending event. For
        // example, pending (5,3) followed by remove (2,1) dispatches (5,3) and then holds (2,1).
        dispatchLastEvent();
        this.mLastEventPosition = position;
        this.mLastEventCount = count;
        this.mLastEventType = 1;
    }

    @Override // unnamed.ListUpdateListener
    public final void onMoved(int position, int count) {
        int lastPosition;
        // Merges when the pending position lies within [position, position + count]. For example,
        // pending (4,2) followed by (3,2) passes 4 >= 3 and 4 <= 5, so the pending event becomes
        // (3,4). The second value is handed to onMoved unchanged.
        if (this.mLastEventType == 2 && (lastPosition = this.mLastEventPosition) >= position && lastPosition <= position + count) {
            this.mLastEventCount += count;
            this.mLastEventPosition = position;
            return;
        }
        dispatchLastEvent();
        this.mLastEventPosition = position;
        this.mLastEventCount = count;
        this.mLastEventType = 2;
    }

    @Override // unnamed.ListUpdateListener
    public final void onChanged(int position, int count, Object payload) {
        int previousEnd;
        // Merges ranges that overlap or touch and share the identical payload reference (==, not
        // equals). For example, pending (2,3) ends at 5, and a change (5,2) gives position 2 and
        // count max(5,7) - 2 = 5.
        if (this.mLastEventType == 3 && position <= (previousEnd = this.mLastEventPosition + this.mLastEventCount) && position + count >= this.mLastEventPosition && this.mLastEventPayload == payload) {
            int lastPosition = this.mLastEventPosition;
            this.mLastEventPosition = Math.min(position, lastPosition);
            this.mLastEventCount = Math.max(previousEnd, position + count) - this.mLastEventPosition;
            return;
        }
        dispatchLastEvent();
        this.mLastEventPosition = position;
        this.mLastEventCount = count;
        this.mLastEventPayload = payload;
        this.mLastEventType = 3;
    }
}
