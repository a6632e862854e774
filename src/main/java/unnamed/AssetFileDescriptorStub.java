/*
 * Binder stub that receives AssetFileDescriptor transactions for an isolate session and hands each
 * descriptor to the session sandbox's executor. The session is read from service.value on every
 * call. The constructor attaches this object under DESCRIPTOR, so local lookups return it
 * directly.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.RejectedExecutionException;

public final class AssetFileDescriptorStub extends Binder implements JsSandboxIsolateSyncCallback {
    
    public final ValueHolder service;
    public final androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer;
    
    public AssetFileDescriptorStub(ValueHolder service,
            androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer) {
        this.service = service;
        this.attachInterface(this, DESCRIPTOR);
        this.completer = completer;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // The cast runs before any code check, so a service value that is not an IsolateSession
        // fails every transaction with ClassCastException.
        IsolateSession session = (IsolateSession) this.service.value;
        String descriptor = JsSandboxIsolateSyncCallback.DESCRIPTOR;
        // Codes from 1 to 16777215 must start with the interface token; a mismatch throws
        // SecurityException.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface(descriptor);
        }

        if (code == 1598968902) {
            reply.writeString(descriptor);
            return true;
        }
        if (code == 16777215) {
            reply.writeNoException();
            reply.writeInt(1);
            return true;
        }

        AssetFileDescriptor description1;
        if (code != 3) {
            if (code != 4) {
                return super.onTransact(code, data, reply, flags);
            }

            // The int must precede the descriptor in the parcel.
            int i = data.readInt();
            description1 = (AssetFileDescriptor) data.readTypedObject(AssetFileDescriptor.CREATOR);
            // A null descriptor throws NullPointerException before anything is dispatched.
            Objects.requireNonNull(description1);

            try {
                session.sandbox.executor.execute(new DispatchRunnable5(this, description1, i, 6));
            } catch (RejectedExecutionException e1) {
                // A rejected task never takes ownership of the descriptor, so it is closed here;
                // close errors are ignored and the reply still reports success.
                try {
                    description1.close();
                } catch (IOException e2) {

                }
            }
            reply.writeNoException();
        } else {
            description1 = (AssetFileDescriptor) data.readTypedObject(AssetFileDescriptor.CREATOR);
            Objects.requireNonNull(description1);

            try {
                session.sandbox.executor.execute(new DispatchRunnable(18, this, description1));
            } catch (RejectedExecutionException e1) {
                try {
                    description1.close();
                } catch (IOException e2) {

                }
            }
            reply.writeNoException();
        }
        return true;
    }
}
