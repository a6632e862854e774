/*
 * Binder stub for a face-detector interface that maps incoming transaction codes to abstract
 * start, stop and detectFaces methods, which a subclass supplies. It writes a no-exception header
 * and any results into the reply. It returns false to report that a code was not handled.
 */
package unnamed;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.mlkit_vision_face_bundled.zzsp;

import java.util.ArrayList;

public abstract class FaceDetectorStub extends RemoteInterfaceStub implements FaceDetectorService {

    public FaceDetectorStub() {
        // The descriptor passed to the base class names the interface this stub answers for.
        super("com.google.mlkit.vision.face.aidls.IFaceDetector");
    }

    @Override 
    public final boolean onTransactCustom(int code, Parcel data, Parcel reply) {
        if(code == 1) {
            start();
            reply.writeNoException();
            return true;
        }
        else if(code == 2) {
            stop();
            reply.writeNoException();
            return true;
        }
        else if(code == 3) {
            // Code 3 reads a binder for the image wrapper, then a presence int, then the options
            // parcelable; this order must match the order the caller wrote them.
            RemoteObjectWrapper wrapper = ObjectWrapperStub.asInterface(data.readStrongBinder());
            Parcelable.Creator<zzsp> creator = zzsp.CREATOR;
            int marker = ParcelConstants.initMarker;
            // A zero presence int means no options were sent, so options is null.
            zzsp options = (zzsp) (data.readInt() == 0 ? null : (Parcelable) creator.createFromParcel(data));
            // Bytes left over after the options mean the caller's layout differs, so the call is
            // rejected instead of running on misread data.
            int unread = data.dataAvail();
            if(unread > 0) {
                throw new BadParcelableException(HashUtils2.concat("Parcel data not fully consumed, unread size: ", unread));
            }

            ArrayList faces = detectFaces(wrapper, options);
            reply.writeNoException();
            // Faces follow the no-exception header as a typed list.
            reply.writeTypedList(faces);
            return true;
        }

        return false;
    }
}
