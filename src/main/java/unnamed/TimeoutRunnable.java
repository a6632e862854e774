/*
 * Token-checked steps of a timeout on a TimeoutOwner. Kind 2 and any kind above 2 run on the
 * caller's thread and move onto the owner's executor as kinds 1 and 0. Kind 0 completes the owner
 * with null. Kind 1 cancels the timeout future and hands a new AppUtils to the completer. Kinds 0
 * and 1 act only while their token still equals currentToken, so a runnable from an earlier round
 * does nothing.
 */
package unnamed;

import java.util.concurrent.Future;

public final class TimeoutRunnable implements Runnable {
    public final int kind;
    public final TimeoutOwner owner;
    public final long token;

    public TimeoutRunnable(int kind, long token, TimeoutOwner owner) {
        this.kind = kind;
        this.owner = owner;
        this.token = token;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TimeoutOwner timeoutOwner = this.owner;
        long token = this.token;
        switch (this.kind) {
            case 0:
                if (token == timeoutOwner.currentToken) {
                    timeoutOwner.complete(null);
                    return;
                }
                return;
            case 1:
                if (token == timeoutOwner.currentToken) {
                    Future future = timeoutOwner.timeoutFuture;
                    if (future != null) {
                        future.cancel(true);
                        // Clearing the field after cancelling keeps a later run from cancelling it
                        // a second time.
                        timeoutOwner.timeoutFuture = null;
                    }
                    androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer = timeoutOwner.completer;
                    if (completer != null) {
                        completer.b(new AppUtils());
                        timeoutOwner.completer = null;
                        return;
                    }
                    return;
                }
                return;
            case 2:
                timeoutOwner.executor.execute(new TimeoutRunnable(1, token, timeoutOwner));
                return;
            default:
                timeoutOwner.executor.execute(new TimeoutRunnable(0, token, timeoutOwner));
                return;
        }
    }
}
