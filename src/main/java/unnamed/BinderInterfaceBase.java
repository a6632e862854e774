/*
 * Wraps an IBinder passed at construction and returns that same object from asBinder, the one
 * method IInterface requires.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class BinderInterfaceBase implements IInterface {
    public final IBinder binder;

    public BinderInterfaceBase(IBinder iBinder) {
        this.binder = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
