/*
 * Client-side IInterface wrapper whose asBinder returns the remote IBinder passed to its
 * constructor.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class RemoteServiceProxy3 implements FaceDetectorCreator, IInterface {
    
    public final IBinder remote;

    public RemoteServiceProxy3(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
