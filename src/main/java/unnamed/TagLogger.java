/*
 * Writes to Android's Log under the given tag prefixed with "TRuntime.", but only when that
 * prefixed tag is loggable at the matching level.
 */
package unnamed;

import android.util.Log;

public abstract class TagLogger {
   public static void debug(String tag, String format, Object arg) {
      tag = "TRuntime.".concat(tag);
      if (Log.isLoggable(tag, 3)) {
         Log.d(tag, String.format(format, arg));
      }

   }

   public static void error(String tag, String message, Exception exception) {
      tag = "TRuntime.".concat(tag);
      if (Log.isLoggable(tag, 6)) {
         Log.e(tag, message, exception);
      }

   }
}
