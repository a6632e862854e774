/*
 * Task ordered by delayNanos that sits in at most one TimestampedEntry queue, with heapIndex as
 * its slot there. tryScheduleAt inserts the task while holding both its own lock and the queue's
 * lock. remove takes it out and marks it disposed, and setHeap refuses to attach a task that has
 * been disposed. A disposed task is never queued again, because tryScheduleAt returns 2 for it.
 */
package unnamed;

public abstract class DelayedTask implements Runnable, Comparable, Completable {
    public long delayNanos;
    /**
     * Holds the owning queue, or HeapMarkers.disposedMarker after remove.
     */
    private volatile Object heap;
    /**
     * -1 means the task is not placed in any heap.
     */
    public int heapIndex;

    public DelayedTask(long delayInNanoSeconds) {
        this.delayNanos = delayInNanoSeconds;
        this.heapIndex = -1;
    }

    @Override
    public final void remove() {
        synchronized (this) {
            Object heapInternal = this.heap;
            FoldType foldType = HeapMarkers.disposedMarker;
            // A second remove returns here and changes nothing.
            if (heapInternal == foldType) {
                return;
            }
            TimestampedEntry timestampedEntry = heapInternal instanceof TimestampedEntry ? (TimestampedEntry) heapInternal : null;
            if (timestampedEntry != null) {
                synchronized (timestampedEntry) {
                    Object heapInternal2 = this.heap;
                    // removeAt runs only when heap is also a TaskHeap; in every path heap then
                    // becomes the disposed marker.
                    if ((heapInternal2 instanceof TaskHeap ? (TaskHeap) heapInternal2 : null) != null) {
                        timestampedEntry.removeAt(this.heapIndex);
                    }
                }
            }
            this.heap = foldType;
        }
    }

    /**
     * Returns 0 when the task is queued, 1 when the owner's state is 1 (the task is not queued),
     * and 2 when the task was already disposed.
     */
    public final int tryScheduleAt(long scheduledAtNanos, TimestampedEntry delayedTaskQueue, SchedulerLoop owner) {
        synchronized (this) {
            if (this.heap == HeapMarkers.disposedMarker) {
                return 2;
            }
            synchronized (delayedTaskQueue) {
                DelayedTask[] delayedTaskArr = (DelayedTask[]) delayedTaskQueue.queue;
                DelayedTask delayedTask = delayedTaskArr != null ? delayedTaskArr[0] : null;
                boolean z = SchedulerLoop.stateUpdater.get(owner) == 1;
                if (z) {
                    return 1;
                }
                // An empty queue takes scheduledAtNanos as its timestamp; otherwise the timestamp
                // only moves forward, to the earlier of scheduledAtNanos and the head's
                // delayNanos. For example, head 50 and scheduledAt 80 move timestamp 40 up to 50
                // but leave timestamp 60 at 60.
                if (delayedTask == null) {
                    delayedTaskQueue.timestamp = scheduledAtNanos;
                } else {
                    long j = delayedTask.delayNanos;
                    // Times are compared by checking the sign of their difference, so values that
                    // wrap past Long.MAX_VALUE still order correctly.
                    if (j - scheduledAtNanos < 0) {
                        scheduledAtNanos = j;
                    }
                    if (scheduledAtNanos - delayedTaskQueue.timestamp > 0) {
                        delayedTaskQueue.timestamp = scheduledAtNanos;
                    }
                }
                long j2 = delayNanos;
                long j3 = delayedTaskQueue.timestamp;
                // The task's time is raised to at least the queue timestamp, so 30 with a
                // timestamp of 50 becomes 50.
                if (j2 - j3 < 0) {
                    delayNanos = j3;
                }
                delayedTaskQueue.addTask(this);
                return 0;
            }
        }
    }

    @Override
    public final int compareTo(Object other) {
        DelayedTask other2 = (DelayedTask) other;
        // Orders tasks by the sign of the difference, in the same way as the comparisons in
        // tryScheduleAt.
        long diff = delayNanos - other2.delayNanos;
        if (diff > 0) {
            return 1;
        }
        return diff < 0 ? -1 : 0;
    }

    public final void setHeap(TimestampedEntry timestampedEntry) {
        if (this.heap == HeapMarkers.disposedMarker) {
            // A disposed task is reported as a failed requirement through ThrowHelpers2, and heap
            // is left unchanged.
            ThrowHelpers2.throwIllegalArgument("Failed requirement.");
            return;
        }
        this.heap = timestampedEntry;
    }

    public String toString() {
        return "Delayed[nanos=" + delayNanos + "]";
    }
}
