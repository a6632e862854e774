/*
 * Base for handlers of a remote call: the code passed at construction, the abstract hooks for
 * running the call, notifying a listener and reporting errors or failures, and a helper that turns
 * a RemoteException into a Status.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class RemoteCallResultHandler {
    public final int statusCode;

    public RemoteCallResultHandler(int i) {
        this.statusCode = i;
    }

    public static Status statusFromRemoteException(RemoteException remoteException) {
        StringBuilder sb = new StringBuilder();
        sb.append(remoteException.getClass().getSimpleName());
        sb.append(": ");
        // A null message appends "null", e.g. "DeadObjectException: null"; the Status always
        // carries code 19.
        sb.append(remoteException.getLocalizedMessage());
        return new Status(19, sb.toString(), null, null);
    }

    public abstract void doExecute(xe8 connection) throws DeadObjectException;

    public abstract void notifyListener(MultiRoleHandler multiRoleHandler, boolean z);

    public abstract void onError(Exception exc);

    public abstract void onFailure(Status status);
}
