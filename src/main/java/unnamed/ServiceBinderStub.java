/*
 * Binder stub that turns incoming termination transactions into IsolateSession.onTerminated calls,
 * each carrying a TerminationInfo built from a status and a message.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ServiceBinderStub extends Binder implements IsolateClient {
    public final IsolateSession service;
    
    public ServiceBinderStub(IsolateSession service) {
        super();
        this.service = service;
        this.attachInterface(this, DESCRIPTOR);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String descriptor = DESCRIPTOR;
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface(descriptor);
        }

        // This code lies outside the token-checked range and is answered with the descriptor
        // string alone.
        if (code != 1598968902) {
            if (code == 16777215) {
                reply.writeNoException();
                reply.writeInt(1);
                return true;
            } else if (code != 2) {
                return super.onTransact(code, data, reply, flags);
            } else {
                // The status int is read before the message string, so the parcel must hold them
                // in that order.
                int status = data.readInt();
                String message = data.readString();
                // onTerminated runs under this process's identity rather than the caller's;
                // finally restores it even if the call throws, and in that case no reply is
                // written.
                long identity = Binder.clearCallingIdentity();

                try {
                    this.service.onTerminated(new TerminationInfo(status, message));
                } finally {
                    Binder.restoreCallingIdentity(identity);
                }

                reply.writeNoException();
                return true;
            }
        } else {
            reply.writeString(descriptor);
            return true;
        }
    }
}
