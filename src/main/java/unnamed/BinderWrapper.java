/*
 * Holds a remote IBinder and exposes it only through IInterface.asBinder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderWrapper implements IInterface {
    public BinderWrapper(IBinder remote) {
        this.remote = remote;
    }

    @Override public IBinder asBinder() {
        return remote;
    }

    public final IBinder remote;
}
