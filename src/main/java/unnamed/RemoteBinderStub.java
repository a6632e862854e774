/*
 * Binder proxy that passes the binder, its descriptor and a code straight to the parent proxy
 * class.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteBinderStub extends BinderProxy2 implements BinderInterface {
   public RemoteBinderStub(IBinder binder, String descriptor, int code) {
      super(binder, descriptor, code);
   }
}
