/*
 * Holds a shared EMPTY instance created at class initialization and a volatile sInstance, which
 * starts null.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class SharedInstanceHolder {
   public static final SharedInstanceHolder EMPTY;
   public static volatile SharedInstanceHolder sInstance;

   static {
      SharedInstanceHolder holder = new SharedInstanceHolder();
      Map emptyMap = Collections.EMPTY_MAP;
      EMPTY = holder;
   }
}
