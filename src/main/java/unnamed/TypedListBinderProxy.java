/*
 * Client-side binder proxy: sendTypedList takes a request parcel from the base class, writes the
 * list with writeTypedList and passes it to sendOneway.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public final class TypedListBinderProxy extends BinderProxy2 implements TypedListService {
    @Override
    public final void sendTypedList(List list) throws RemoteException {
        Parcel parcel = obtainRequestByVersion();
        parcel.writeTypedList(list);
        sendOneway(parcel);
    }

    public TypedListBinderProxy(IBinder binder, String descriptor, int i) {
        super(binder, descriptor, i);
    }
}
