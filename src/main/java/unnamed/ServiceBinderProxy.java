/*
 * Wraps an IBinder, passing it unchanged to BinderInterfaceBase's constructor.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceBinderProxy extends BinderInterfaceBase {
    public ServiceBinderProxy(IBinder iBinder){
        super(iBinder);
    }
}
