/*
 * Server side of a binder interface that creates face detectors. asInterface turns a binder into a
 * local object or a proxy, and onTransactCustom decodes the single supported call, runs
 * newFaceDetector and writes the resulting binder back.
 */
package unnamed;

import android.os.BadParcelableException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.mlkit_vision_face_bundled.zzst;

public abstract class FaceDetectorCreatorStub extends RemoteInterfaceStub implements FaceDetectorCreator {

    public FaceDetectorCreatorStub() {
        super("com.google.mlkit.vision.face.aidls.IFaceDetectorCreator");
    }

    /**
     * A null binder yields null; an object living in the same process is returned directly,
     * otherwise calls go through a RemoteServiceProxy3 wrapping the binder.
     */
    public static FaceDetectorCreator asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.mlkit.vision.face.aidls.IFaceDetectorCreator");
        if (queryLocalInterface instanceof FaceDetectorCreator) {
            return (FaceDetectorCreator) queryLocalInterface;
        }
        return new RemoteServiceProxy3(iBinder);
    }

    @Override
    public final boolean onTransactCustom(int i, Parcel parcel, Parcel reply) {
        if (i == 1) {
            ObjectWrapperInterface wrapper = ObjectWrapperStub.asInterface(parcel.readStrongBinder());
            Parcelable.Creator<zzst> creator = zzst.CREATOR;
            int marker = ParcelConstants.MARKER;
            // An int flag precedes the options: zero means none were sent, so options stay null.
            zzst options = (zzst) (parcel.readInt() == 0 ? null : creator.createFromParcel(parcel));
            int dataAvail = parcel.dataAvail();
            // Unread bytes mean the caller wrote more than this call expects, so the call is
            // rejected instead of run.
            if (dataAvail <= 0) {
                IInterface detector = newFaceDetector(wrapper, options);
                // The no-exception header is written before the result so the caller reads a
                // success status ahead of the binder.
                reply.writeNoException();
                if (detector == null) {
                    reply.writeStrongBinder(null);
                } else {
                    reply.writeStrongBinder(detector.asBinder());
                }
                return true;
            }
            throw new BadParcelableException(HashUtils2.concat("Parcel data not fully consumed, unread size: ", dataAvail));
        }
        // Codes other than 1 are not handled here and report false.
        return false;
    }
}
