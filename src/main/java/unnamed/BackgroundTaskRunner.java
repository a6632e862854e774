/*
 * Runs work on a supplied executor only after the device user is unlocked; otherwise it hands back
 * an already-completed task. The constructor wraps a FactoryProvider, built with kind 1 from the
 * context and the given string, in a DoubleCheckProvider kept as lazy. Each RunnerTask gets this
 * runner and a mode number: 0 from fetch, 1 from prefetch.
 */
package unnamed;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Executor;

public final class BackgroundTaskRunner implements TaskHeaderSource, TaskRegistrar {
    public final Set listeners;
    public final Executor executor;
    public final Provider4 config;
    public final DoubleCheckProvider lazy;
    public final Context context;

    public BackgroundTaskRunner(Context context, String str2, Set set, Provider4 provider, Executor executor) {
        super();
        DoubleCheckProvider doubleCheckProvider = new DoubleCheckProvider(new FactoryProvider(1, context, str2));
        this.lazy = doubleCheckProvider;
        this.listeners = set;
        this.executor = executor;
        this.config = provider;
        this.context = context;
    }

    public TaskCallback fetch() {
        // While the user is still locked, the result is a task that already holds the empty
        // string, so callers get a finished value instead of waiting on the executor.
        if(UserUnlockCallback.isUserUnlocked2(this.context)) {
            RunnerTask runnerTask = new RunnerTask(this, 0);
            final TaskCallback task = BubbleTaskMatcher.callOn(this.executor, runnerTask);
            return task;
        }
        return BubbleTaskMatcher.forValue("");
    }

    public void prefetch() {
        // With no listeners, nothing is scheduled. prefetch returns nothing, so none of its tasks
        // ever reaches a caller.
        if(this.listeners.size() <= 0) {
            BubbleTaskMatcher.forValue(null);
        } else if(UserUnlockCallback.isUserUnlocked2(this.context)) {
            RunnerTask runnerTask = new RunnerTask(this, 1);
            BubbleTaskMatcher.callOn(this.executor, runnerTask);
        } else {
            BubbleTaskMatcher.forValue(null);
        }
    }
}
