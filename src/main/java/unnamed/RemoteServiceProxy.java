/*
 * Binder proxy that passes the remote binder, interface token and code unchanged to
 * BinderProxyBase.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteServiceProxy extends BinderProxyBase {

    public RemoteServiceProxy(IBinder remote, String interfaceToken, int code) {
        super(remote, interfaceToken, code);
    }
}
