/*
 * Receives Binder callbacks for one of three remote interfaces, chosen by which constructor ran:
 * an SMS retriever result, a FIDO2 app callback or a face verification callback. Each constructor
 * stores the choice in variant and attaches the matching descriptor, and onTransact switches on
 * variant. The first two paths read a nullable Status, plus a nullable PendingIntent for FIDO2,
 * and require the parcel to be fully consumed. They then pass the values to
 * TaskResultUtils.completeTask with the stored ErrorCallback. The face path posts the received
 * code and message to the listener's Handler.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.BadParcelableException;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class ResultCallbackStub extends Binder implements IInterface {
    /**
     * The constructors set this to 0 for SMS, 1 for FIDO2 and 2 for face verification, and the
     * field is final, so only these three values occur.
     */
    public final int variant;
    /**
     * Holds an ErrorCallback for variants 0 and 1 and a FaceVerifyListener for variant 2;
     * onTransact casts it without checking.
     */
    public final Object callback;

    public ResultCallbackStub(FaceVerifyListener listener) {
        this.variant = 2;
        super();
        this.callback = listener;
        attachInterface(this, "dev.tornelor.biometric.compat.engine.internal.face.lava.IFaceVerifyServiceCallback");
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean fidoHandled;
        boolean smsHandled;
        Status status;
        switch (this.variant) {
            case 0:
                // Codes above IBinder.LAST_CALL_TRANSACTION (16777215) go to Binder's own
                // handling. User codes first pass enforceInterface, which throws SecurityException
                // if the caller wrote a different descriptor.
                if (code > 16777215) {
                    smsHandled = super.onTransact(code, data, reply, flags);
                } else {
                    data.enforceInterface(getInterfaceDescriptor());
                    smsHandled = false;
                }
                if (smsHandled) {
                    return true;
                }
                if (code != 1) {
                    return false;
                }
                Parcelable.Creator<Status> creator = Status.CREATOR;
                int smsMarker = ResultCodes.MARKER;
                // A leading int of 0 marks a null Status; any other value means the Status fields
                // follow.
                if (data.readInt() == 0) {
                    status = null;
                } else {
                    status = (Status) creator.createFromParcel(data);
                }
                // Leftover bytes mean the sender wrote more than this callback reads, so the call
                // fails instead of completing the task.
                int dataAvail = data.dataAvail();
                if (dataAvail <= 0) {
                    TaskResultUtils.completeTask(status, null, (ErrorCallback) this.callback);
                    return true;
                }
                // The prefix is exactly 45 characters, so for 12 unread bytes the capacity is 2 +
                // 45 = 47, the final message length.
                StringBuilder sb = new StringBuilder(String.valueOf(dataAvail).length() + 45);
                sb.append("Parcel data not fully consumed, unread size: ");
                sb.append(dataAvail);
                throw new BadParcelableException(sb.toString());
            case 1:
                if (code > 16777215) {
                    fidoHandled = super.onTransact(code, data, reply, flags);
                } else {
                    data.enforceInterface(getInterfaceDescriptor());
                    fidoHandled = false;
                }
                if (fidoHandled) {
                    return true;
                }
                if (code != 1) {
                    return false;
                }
                Parcelable.Creator<Status> fidoStatusCreator = Status.CREATOR;
                int fidoMarker = PendingResultCodes.MARKER;
                // The Status and the PendingIntent each carry their own presence int and are read
                // in this order, which the sender must match.
                Status fidoStatus = data.readInt() == 0 ? null : (Status) fidoStatusCreator.createFromParcel(data);
                Parcelable.Creator<PendingIntent> intentCreator = PendingIntent.CREATOR;
                PendingIntent pendingIntent = data.readInt() == 0 ? null : (PendingIntent) intentCreator.createFromParcel(data);
                int fidoDataAvail = data.dataAvail();
                if (fidoDataAvail <= 0) {
                    TaskResultUtils.completeTask(fidoStatus, pendingIntent, (ErrorCallback) this.callback);
                    return true;
                }
                throw new BadParcelableException("Parcel data not fully consumed, unread size: " + fidoDataAvail);
            default:
                // Only user codes are checked, so the interface query below is answered without a
                // descriptor check; 1598968902 is IBinder.INTERFACE_TRANSACTION.
                if (code >= 1 && code <= 16777215) {
                    data.enforceInterface("dev.tornelor.biometric.compat.engine.internal.face.lava.IFaceVerifyServiceCallback");
                }
                if (code == 1598968902) {
                    reply.writeString("dev.tornelor.biometric.compat.engine.internal.face.lava.IFaceVerifyServiceCallback");
                    return true;
                } else if (code == 1) {
                    // The int and then the string are read in the caller's write order and
                    // delivered as arg1 and obj of a message whose what is 0.
                    int readInt = data.readInt();
                    String readString = data.readString();
                    FaceVerifyListener listener = (FaceVerifyListener) this.callback;
                    Handler handler = listener.handler;
                    // With no Handler, or if obtainMessage yields null, the result is dropped, yet
                    // the reply still reports success.
                    if (handler != null) {
                        Message obtainMessage = handler.obtainMessage();
                        if (obtainMessage != null) {
                            obtainMessage.what = 0;
                            obtainMessage.arg1 = readInt;
                            obtainMessage.obj = readString;
                            if (handler != null) {
                                handler.sendMessage(obtainMessage);
                            }
                        }
                    }
                    reply.writeNoException();
                    return true;
                } else {
                    return super.onTransact(code, data, reply, flags);
                }
        }
    }

    public ResultCallbackStub(ClientCallbacks clientCallbacks, ErrorCallback errorCallback) {
        this.variant = 0;
        super();
        this.callback = errorCallback;
        attachInterface(this, "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverResultCallback");
    }

    public ResultCallbackStub(ErrorCallback errorCallback) {
        this.variant = 1;
        super();
        this.callback = errorCallback;
        attachInterface(this, "com.google.android.gms.fido.fido2.internal.regular.IFido2AppCallbacks");
    }
}
