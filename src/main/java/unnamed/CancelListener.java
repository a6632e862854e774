/*
 * Reacts to a CancellationSignal by cancelling one of two biometric operations, chosen by kind.
 * Kind 0 treats the target as an AuthenticatorImpl, marks it cancelled and releases it. Any other
 * kind treats it as a FaceManagerImpl and sends a cancel call over its binder. The target's
 * concrete type must match kind, or the cast throws ClassCastException.
 */
package unnamed;

import android.os.Binder;
import android.os.CancellationSignal;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import java.util.Arrays;

public final class CancelListener implements CancellationSignal.OnCancelListener {
    public final int kind;
    public final ContentQuery target;

    public CancelListener(ContentQuery target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCancel() {
        int kind = this.kind;
        ContentQuery target = this.target;
        switch (kind) {
            case 0: {
                AuthenticatorImpl authenticator = (AuthenticatorImpl) target;
                // The cancel state 1 is recorded before release() is called.
                authenticator.cancelState = 1;
                authenticator.release();
                return;
            }
            default: {
                FaceManagerImpl faceManager = (FaceManagerImpl) target;
                Object[] objArr = {"FaceManagerImpl", "cancelAuthentication "};
                // The message is only logged when DebugFlags.loggingEnabled is set.
                if (DebugFlags.loggingEnabled) {
                    CollectionUtils.log(2, "BiometricLogging", objArr);
                }
                try {
                    // connect() is called before service is read. When service is still null
                    // afterwards, no cancel is sent and no error is raised.
                    faceManager.connect();
                    IBinder service = faceManager.service;
                    if (service != null) {
                        Binder binder = faceManager.token;
                        String packageName = faceManager.context.getPackageName();
                        Parcel obtain = Parcel.obtain();
                        obtain.getClass();
                        Parcel obtain2 = Parcel.obtain();
                        obtain2.getClass();
                        try {
                            // The request carries the interface descriptor, the token binder and
                            // the package name in this fixed order. Transaction code 4 selects the
                            // remote method, and flag 0 makes the call synchronous, so
                            // readException can rethrow a failure reported by the remote side.
                            obtain.writeInterfaceToken(FaceManagerImpl.DESCRIPTOR);
                            obtain.writeStrongBinder(binder);
                            obtain.writeString(packageName);
                            service.transact(4, obtain, obtain2, 0);
                            obtain2.readException();
                        } finally {
                            obtain.recycle();
                            obtain2.recycle();
                        }
                    }
                } catch (RemoteException e) {
                    Object[] args = {e.getMessage()};
                    if (DebugFlags.loggingEnabled) {
                        Log.e("BiometricLogging", LogFormatter.format(Arrays.copyOf(args, 1)).toString(), e);
                    }
                }
                return;
            }
        }
    }
}
