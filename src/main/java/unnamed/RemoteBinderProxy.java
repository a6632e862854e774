package unnamed;

import android.os.IBinder;

/**
 * asBinder returns the public field as it is, so it is null until something assigns it.
 */
public final class RemoteBinderProxy implements BinderInterface3 {
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
