/*
 * Binder proxy that passes binder, descriptor and code unchanged to BinderProxy2.
 */
package unnamed;

import android.os.IBinder;

public final class BinderSession extends BinderProxy2 {
    public BinderSession(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
