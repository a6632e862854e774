/*
 * Forwards its remote binder, service name and request selector unchanged to BinderProxy2.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceProxy extends BinderProxy2 {
	public ServiceProxy(IBinder remote, String service, int mRequestSelector) {
		super(remote, service, mRequestSelector);
	}

}
