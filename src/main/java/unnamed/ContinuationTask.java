/*
 * Runs when a job completes or is cancelled, and reacts in one of two ways chosen by kind. Kind 0
 * is sealed and cancels its continuation with the job's cancellation cause. Before cancelling, it
 * first tries to park that cause in a reusable continuation's atomic state slot. Any other kind
 * simply resumes the continuation with Unit.
 */
package unnamed;

public final class ContinuationTask extends ChildJobNode {
    public final int kind;
    public final CancellableContinuation2 continuation;

    public ContinuationTask(CancellableContinuation2 continuation, int kind) {
        this.kind = kind;
        this.continuation = continuation;
    }

    @Override
    public final boolean isSealed() {
        switch (kind) {
            case 0:
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void onCancelled(Throwable th) {
        int i = kind;
        CancellableContinuation2 cancellableContinuation2 = continuation;
        switch (i) {
            case 0:
                // The cause comes from the job, not from th, which neither branch uses.
                Throwable cause = cancellableContinuation2.cancellationCause(getJob());
                if (cancellableContinuation2.isReusable()) {
                    ReusableContinuation dispatched = (ReusableContinuation) cancellableContinuation2.delegate;
                    // Hand the cause to a claimed reusable slot, or clear the slot and cancel right away
                    loop0: while (true) {
                        // A CLAIMED slot gets the cause by compare-and-set and the method returns
                        // without cancelling. A slot already holding a Throwable means a cause is
                        // stored, so nothing more is done. Any other value is cleared to null and
                        // the loop exits to cancel directly. Each inner retry loop repeats only
                        // while the slot still holds the value it read.
                        Object obj = ReusableContinuation.stateUpdater.get(dispatched);
                        Marker claimed = ContinuationMarkers.CLAIMED;
                        if (kotlin.jvm.internal.Intrinsics.areEqual(obj, claimed)) {
                            do {
                                if (ReusableContinuation.stateUpdater.compareAndSet(dispatched, claimed, cause)) {
                                    return;
                                }
                            } while (ReusableContinuation.stateUpdater.get(dispatched) == claimed);
                        } else if (obj instanceof Throwable) {
                            return;
                        } else {
                            do {
                                if (ReusableContinuation.stateUpdater.compareAndSet(dispatched, obj, null)) {
                                    break loop0;
                                }
                            } while (ReusableContinuation.stateUpdater.get(dispatched) == obj);
                        }
                    }
                }
                cancellableContinuation2.cancel(cause);
                // Only non-reusable continuations are detached after cancelling.
                if (cancellableContinuation2.isReusable() != false) {
                    return;
                }
                cancellableContinuation2.detachChild();
                return;
            default:
                cancellableContinuation2.resumeWith(kotlin.Unit.INSTANCE);
                return;
        }
    }
}
