/*
 * Wraps a remote IBinder and sends it synchronous parcelled calls. transact takes ownership of the
 * request parcel and always recycles it. It returns the reply, which the caller must then recycle.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class BinderProxy implements RemoteServiceInterface, IInterface {
    public BinderProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override public IBinder asBinder() {
        return remote;
    }

    public final Parcel transact(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            // readException rethrows an exception sent back by the remote side, so the reply is
            // recycled before that exception propagates.
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    public final IBinder remote;
}
