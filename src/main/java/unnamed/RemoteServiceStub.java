/*
 * Abstract Binder base implementing RemoteServiceInterface; DEFAULT_CODE is 0.
 */
package unnamed;

import android.os.Binder;

public abstract class RemoteServiceStub extends Binder implements RemoteServiceInterface {
   public static final int DEFAULT_CODE;

   static {
      DEFAULT_CODE = 0;
   }
}
