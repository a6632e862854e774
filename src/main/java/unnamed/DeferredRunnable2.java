/*
 * Defers a call that carries a long value: the constructor overload used fixes id, and run
 * dispatches on it. With a DeferredTarget (id 0) it calls processDelayed. With a DeferredOwner (id
 * 1) it reaches the owner's AppEventReceiverOwner, requires that its deferredTarget is
 * initialized, calls processPending and then clears the owner's pendingTask.
 */
package unnamed;

public final class DeferredRunnable2 implements Runnable {
    public final int id;
    public final long value;
    public final DeferredComponent target;

    public DeferredRunnable2(DeferredTarget deferredTarget, long value) {
        this.id = 0;
        this.value = value;
        this.target = deferredTarget;
    }

    @Override // java.lang.Runnable
    public final void run() {
        long value = this.value;
        DeferredComponent target = this.target;
        switch (this.id) {
            case 0:
                ((DeferredTarget) target).processDelayed(value);
                return;
            default:
                DeferredOwner deferredOwner = (DeferredOwner) target;
                DeferredTarget deferredTarget = ((AppEventReceiverOwner) deferredOwner.owner).deferredTarget;
                AppEventReceiverOwner.requireInitialized(deferredTarget);
                deferredTarget.processPending(value);
                // Cleared only after processPending returns, so a throw leaves pendingTask set.
                deferredOwner.pendingTask = null;
                return;
        }
    }

    public DeferredRunnable2(DeferredOwner deferredOwner, long value) {
        this.id = 1;
        this.value = value;
        this.target = deferredOwner;
    }
}
