/*
 * Adds no behaviour of its own: the constructor passes the binder, string and int straight to
 * BinderProxy2.
 */
package unnamed;

import android.os.IBinder;

public final class BinderSession2 extends BinderProxy2 {
    public BinderSession2(IBinder iBinder, String string2, int n) {
        super(iBinder, string2, n);
    }
}
