/*
 * Wraps an IBinder so it can be handed out as an IInterface; asBinder returns the same binder that
 * was passed to the constructor.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderProxy3
implements BinderInterface,
IInterface {
    public final IBinder binder;

    public BinderProxy3(IBinder iBinder) {
        this.binder = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
