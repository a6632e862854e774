/*
 * Minimal IInterface whose asBinder returns the binder it was built with; a descriptor string is
 * kept alongside it.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderInterface2 implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public BinderInterface2(IBinder iBinder, String str) {
        this.binder = iBinder;
        this.descriptor = str;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.binder;
    }
}
