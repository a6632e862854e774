/*
 * Adapts three kinds of cleanup to the ErrorListener callback: kind picks whether onError cancels
 * a scheduled future, passes the throwable to a user callback, or disposes a Completable. toString
 * switches on kind the same way to build a matching debug label. The runtime type of state must
 * agree with kind, or both methods throw ClassCastException.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public final class CancelHandlerAdapter implements ErrorListener {
    public final int kind;
    public final Object state;

    public CancelHandlerAdapter(int kind, Object state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final void onError(Throwable cause) {
        switch (kind) {
            case 0:
                ((ScheduledFuture<?>) state).cancel(false);
                break;
            case 1:
                ((Callback4) state).invoke(cause);
                break;
            default:
                ((Completable) state).dispose();
                break;
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return "CancelFutureOnCancel[" + ((ScheduledFuture<?>) this.state) + "]";
            case 1:
                String simpleName = ((Callback4) this.state).getClass().getSimpleName();
                return "CancelHandler.UserSupplied[" + simpleName + "@" + DebugUtils.hexIdentity(this) + "]";
            default:
                return "DisposeOnCancel[" + ((Completable) this.state) + "]";
        }
    }
}
