/*
 * Binder base for JsSandboxIsolate whose asInterface turns an IBinder into that interface. A null
 * binder gives null, and an in-process local object is returned as is. Any other binder is wrapped
 * in a new ServiceProxy that holds it.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class ServiceStubBase extends Binder implements JsSandboxIsolate {
    public static JsSandboxIsolate asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface(JsSandboxIsolate.DESCRIPTOR);
        if (localInterface != null && (localInterface instanceof JsSandboxIsolate)) {
            return (JsSandboxIsolate) localInterface;
        }
        ServiceProxy serviceProxy = new ServiceProxy();
        serviceProxy.binder = binder;
        return serviceProxy;
    }
}
