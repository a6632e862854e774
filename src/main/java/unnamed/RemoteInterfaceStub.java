/*
 * Base for a Binder object that handles incoming transactions for one interface descriptor. Codes
 * in the user range check that descriptor and then go to onTransactCustom. Higher codes are
 * offered to Binder first.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteInterfaceStub extends Binder implements IInterface {
    public RemoteInterfaceStub(String descriptor) {
        // Registers this object as the local implementation, so queryLocalInterface in the same
        // process returns it.
        attachInterface(this, descriptor);
    }

    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // 16777215 is Binder.LAST_CALL_TRANSACTION. Codes at or below it must carry the matching
        // interface token, or enforceInterface throws.
        if (code <= 16777215) {
            data.enforceInterface(getInterfaceDescriptor());
        } else if (super.onTransact(code, data, reply, flags)) {
            return true;
        }
        return onTransactCustom(code, data, reply);
    }

    /**
     * Returns whether the code was handled; it is called only after the descriptor check, or after
     * Binder has declined a system code.
     */
    public abstract boolean onTransactCustom(int code, Parcel data, Parcel reply);
}
