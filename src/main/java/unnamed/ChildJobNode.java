/*
 * Abstract job node that a coroutine job holds either directly as its state or inside a node list,
 * and that can take itself out of either place without locks. unlinkFromParent reads the job's
 * state through an atomic field updater. It retries compare-and-set steps until its change lands
 * or another thread's change makes the step pointless. As a ListHolder it reports itself completed
 * with no list of its own, and getJob requires the job field to have been assigned first.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlinx.coroutines.c;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.internal.a;

public abstract class ChildJobNode extends a implements Completable, ListHolder {
    public Job job;

    public ChildJobNode() {
    }

    // Clears this node from the job's state, or marks it removed from the job's node list.
    @Override
    public final void unlinkFromParent() {
        // Throws through getJob if job was never assigned.
        Job job = getJob();
        while (true) {
            AtomicReferenceFieldUpdater stateUpdater = c.b_2;
            Object state = stateUpdater.get(job);
            if (!(state instanceof ChildJobNode)) {
                // Only a list holder with a non-null list can contain this node; any other state
                // leaves nothing to unlink.
                if (state instanceof ListHolder && ((ListHolder) state).getList() != null) {
                    while (true) {
                        AtomicReferenceFieldUpdater nextUpdater = a.b_2;
                        Object next = nextUpdater.get(this);
                        // A link that is already a removal marker makes repeat calls return at
                        // once.
                        if (next instanceof RemovedEntry) {
                            return;
                        }
                        if (next == this) {
                            return;
                        }
                        a node = (a) next;
                        AtomicReferenceFieldUpdater removedUpdater = a.X;
                        RemovedEntry removedEntry = (RemovedEntry) removedUpdater.get(node);
                        // The marker for the successor is created once and cached on that node, so
                        // later removals reuse it.
                        if (removedEntry == null) {
                            removedEntry = new RemovedEntry(node);
                            removedUpdater.set(node, removedEntry);
                        }
                        do {
                            // Retries the swap only while the link still holds the value read; if
                            // another thread changed it, the enclosing loop rereads it.
                            if (nextUpdater.compareAndSet(this, next, removedEntry)) {
                                node.f();
                                return;
                            }
                        } while (nextUpdater.get(this) == next);
                    }
                }
                return;
            }
            // A different single node in the state means this one is not held directly by the job,
            // so the method ends.
            if (state != this) {
                break;
            }
            // Swapping this node for ContinuationState.EMPTY detaches it; if the state moved on
            // meanwhile, the outer loop re-examines the new state.
            do {
                if (stateUpdater.compareAndSet(job, state, ContinuationState.EMPTY)) {
                    return;
                }
            } while (stateUpdater.get(job) == state);
        }
    }

    public abstract boolean isSealed();

    public abstract void onCancelled(Throwable th);

    @Override
    public final boolean getCompleted() {
        return true;
    }

    @Override
    public final ChildList getList() {
        return null;
    }

    public Job getParent() {
        return getJob();
    }

    public final Job getJob() {
        Job current = this.job;
        if (current != null) {
            return current;
        }
        // The Kotlin intrinsic always throws, so the following throw is never reached.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("job");
        throw null;
    }

    @Override
    public final String toString() {
        // Calls getJob, so printing a node whose job is unset throws.
        return getClass().getSimpleName() + "@" + DebugUtils.toHexString(this) + "[job@" + DebugUtils.toHexString(getJob()) + "]";
    }
}
