/*
 * Adds nothing to BinderProxy2; the binder, remote name and int go straight to its constructor.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceBinderProxy2 extends BinderProxy2 {

    public
    ServiceBinderProxy2(final IBinder i_binder,
                        final String remote_name,
                        final int i) {
        super(i_binder, remote_name, i);
    }
}
