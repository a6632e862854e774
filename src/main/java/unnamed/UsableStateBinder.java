/*
 * Binder stub that receives console events over IPC and hands each one to an executor instead of
 * handling it on the binder thread. Code 1 carries a console message and code 2 a clear request.
 * Both read their arguments from the Parcel, post a task and reply with no exception. Interface
 * queries are answered directly, and unknown codes go to Binder.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

public final class UsableStateBinder extends Binder implements JsSandboxConsoleCallback {
    public final ExecutorService executor;
    public final ConsoleListener callbacks;

    public UsableStateBinder(ExecutorService executorService, ConsoleListener consoleListener) {
        attachInterface(this, DESCRIPTOR);
        this.executor = executorService;
        this.callbacks = consoleListener;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String descriptor = DESCRIPTOR;
        // Call codes from 1 to 16777215 must carry the DESCRIPTOR interface token. The interface
        // query code 1598968902 (IBinder.INTERFACE_TRANSACTION) lies outside that range and is
        // exempt.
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
        ExecutorService executorService = this.executor;
        if (code == 1) {
            // Fields are read in the sender's write order: a leading int that is discarded, then
            // level, message, source, line, column and trace.
            data.readInt();
            int level = data.readInt();
            String message = data.readString();
            String source = data.readString();
            int line = data.readInt();
            int column = data.readInt();
            String trace = data.readString();
            // The caller's identity is cleared while posting and restored on both the normal and
            // the throwing path.
            long identityToken = Binder.clearCallingIdentity();
            try {
                try {
                    executorService.execute(new ConsoleMessageRunnable(this, level, message, source, line, column, trace));
                } catch (RejectedExecutionException e) {
                    // A rejected task is logged and dropped, and the caller still gets a normal
                    // reply.
                    Log.e("IsolateUsableState", "Console message dropped", e);
                }
                Binder.restoreCallingIdentity(identityToken);
            } catch (Throwable th) {
                Binder.restoreCallingIdentity(identityToken);
                throw th;
            }
        } else {
            if (code != 2) {
                return super.onTransact(code, data, reply, flags);
            }
            data.readInt();
            long identityToken = Binder.clearCallingIdentity();
            try {
                try {
                    ConsoleListener consoleListener = this.callbacks;
                    // A null listener throws NullPointerException here, which the outer catch
                    // passes on after restoring identity.
                    Objects.requireNonNull(consoleListener);
                    executorService.execute(new DispatchRunnable6(22, consoleListener));
                } catch (RejectedExecutionException e) {
                    Log.e("IsolateUsableState", "Console clear dropped", e);
                }
                Binder.restoreCallingIdentity(identityToken);
            } catch (Throwable th) {
                Binder.restoreCallingIdentity(identityToken);
                throw th;
            }
        }
        reply.writeNoException();
        return true;
    }
}
