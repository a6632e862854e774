/*
 * Wraps an Android ArrayMap as a MapDelegate; create() starts it with a new, empty ArrayMap.
 */
package unnamed;

import android.util.ArrayMap;

public final class ArrayMapWrapper extends MapDelegate {
   public static ArrayMapWrapper create() {
      return new ArrayMapWrapper(new ArrayMap<>());
   }

   public ArrayMapWrapper(ArrayMap internalMap) {
      super(internalMap);
   }
}
