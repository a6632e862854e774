/*
 * Abstract base for ML Kit detectors. Subclasses supply event-type ids, model loading, running and
 * release. The base holds a use counter, a released flag and a serial task queue. callAfterLoad
 * schedules a callable on that queue through the given executor and returns the task of the
 * completion object built for it.
 */
package unnamed;

import com.google.mlkit.common.MlKitException;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class DetectorBase {
    public Object useCount;
    public Object released;
    public Object taskQueue;

    public DetectorBase() {
        super();
        this.useCount = new AtomicInteger(0);
        this.released = new AtomicBoolean(false);
        this.taskQueue = new WorkBuilder(8);
    }

    public abstract int getModelType();

    public abstract int getInitEventType();

    public abstract int getRunEventType();

    public abstract int getReleaseEventType();

    public abstract void load() throws MlKitException;

    public abstract void release();

    public abstract List run(DetectorInput input) throws MlKitException;

    public TaskCallback callAfterLoad(Executor executor, Callable callable, lt5 cancellationToken) {
        // Needs at least one registered user; with a count of zero, checkState fails before
        // anything is scheduled.
        Preconditions3.checkState(((AtomicInteger)this.useCount).get() > 0);
        // If the token is already cancelled, the method returns a task that is already cancelled
        // and never runs the callable.
        if(((TaskCallback)cancellationToken.s).isCancelled()) {
            TaskCallback cancelled = new TaskCallback();
            cancelled.setCancelled();
            return cancelled;
        }

        VariantHolder tokenHolder = new VariantHolder(9);
        ErrorCallback completion = new ErrorCallback(((lt5)tokenHolder.value));
        SerialExecutor3 serialExecutor = new SerialExecutor3(executor, cancellationToken, tokenHolder, completion);
        ((WorkBuilder)this.taskQueue).executeSerially(new SubmitTask(this, cancellationToken, tokenHolder, callable, completion, 3), serialExecutor);
        return completion.task;
    }

    public DetectorBase(int i) {}
}
