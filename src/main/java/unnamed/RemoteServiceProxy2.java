/*
 * Exposes the mutable remote binder through asBinder; it is null until assigned.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteServiceProxy2 implements RemoteInterface {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
