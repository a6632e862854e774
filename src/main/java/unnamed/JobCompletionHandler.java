/*
 * Links a CancellableResume to a Job. On construction it registers itself for the job's completion
 * and keeps the handle only while the job is still active. When invoked with the completion cause,
 * it clears itself from the owner's handler slot, releases the registration and, if the cause is
 * non-null, cancels through cancelIfJob.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class JobCompletionHandler implements Callback4 {
    public final CancellableResume owner;
    public final Job job;
    public DisposableHandle handle;

    public JobCompletionHandler(CancellableResume owner, Job job) {
        super();
        this.owner = owner;
        this.job = job;
        DisposableHandle tw = job.invokeOnCompletion(true, true, this);
        // If the job already finished during registration, no handle is kept, so dispose has
        // nothing to release.
        if (job.isActive()) {
            this.handle = tw;
        }
    }

    public final void dispose() {
        DisposableHandle h = this.handle;
        if (h != null) {
            // Cleared before dispose is called, so a second dispose call does nothing.
            this.handle = null;
            h.dispose();
        }
    }

    @Override 
    public Object invoke(Object obj) {
        Throwable tw = (Throwable) obj;
        CancellableResume owner = this.owner;
        AtomicReferenceFieldUpdater updater;
        CancellableResume cancellableResume;
        do {
            updater = CancellableResume.handlerUpdater;
            cancellableResume = owner;
        } while (!updater.compareAndSet(cancellableResume, this, null) && updater.get(cancellableResume) == this);
        dispose();
        if (tw != null) {
            CancellableResume.cancelIfJob(cancellableResume, this.job, tw);
        }
        return kotlin.Unit.INSTANCE;
    }
}
