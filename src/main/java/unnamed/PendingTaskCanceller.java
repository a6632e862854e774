/*
 * Result callback that first posts a status built from the response's code and message. If the
 * code is nonzero, it then cancels every future in the pending list, interrupting any that are
 * already running.
 */
package unnamed;

import com.google.android.gms.wearable.internal.zzil;

import java.util.ArrayList;
import java.util.concurrent.FutureTask;

public final class PendingTaskCanceller extends StatusResultCallback
{
    public final ArrayList pendingTasks;
    
    public PendingTaskCanceller(final ResultHandler resultHandler, final ArrayList pendingTasks) {
        super(resultHandler);
        this.pendingTasks = pendingTasks;
    }
    
    @Override
    public final void onDataReceived(final zzil response) {
        final int statusCode = response.b;
        postResult(new StatusResult3(StatusCodes.fromCode(statusCode), response.s));
        // On code 0 the pending tasks are left running; the result has already been posted in both
        // cases.
        if (statusCode == 0) {
            return;
        }
        final ArrayList pendingTasks = this.pendingTasks;
        for (int size = pendingTasks.size(), i = 0; i < size; ++i) {
            ((FutureTask)pendingTasks.get(i)).cancel(true);
        }
    }
}
