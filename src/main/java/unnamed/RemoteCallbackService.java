/*
 * Binder interface for sending a named event or result with a Bundle payload along with a
 * callback; each call may fail with RemoteException.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteCallbackService extends IInterface {
    void sendEvent(String name, Bundle bundle, EventCallback eventCallback) throws RemoteException;

    void sendResult(String name, Bundle bundle, ResultCallback8 resultCallback) throws RemoteException;
}
