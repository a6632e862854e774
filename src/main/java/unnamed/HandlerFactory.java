/*
 * Builds ConnectionHolder objects after rejecting a null Looper, and holds a static, settable
 * ComponentFactory reference.
 */
package unnamed;

import android.os.Looper;

public abstract class HandlerFactory {
   public static ComponentFactory instance;

   public static ConnectionHolder createHandler(ConnectionListener listener, Looper looper, String name) {
      Preconditions3.checkNotNull(looper, "Looper must not be null");
      return new ConnectionHolder(listener, looper, name);
   }
}
