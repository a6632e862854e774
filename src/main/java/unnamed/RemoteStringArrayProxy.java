package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteStringArrayProxy implements TableInvalidationCallback {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void onInvalidated(String[] tables) throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken(TableInvalidationCallback.DESCRIPTOR);
            _data.writeStringArray(tables);
            this.remote.transact(1, _data, null, 1);
        } finally {
            _data.recycle();
        }
    }
}
