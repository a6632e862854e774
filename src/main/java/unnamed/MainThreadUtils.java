/*
 * Main-thread helpers: a check comparing the main looper's thread with the current one, an
 * assertion built on it, and a runner that executes inline or posts to the main looper, plus an
 * index range check.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public abstract class MainThreadUtils {
  public static void assertMainThread() {
    StateChecks.require("Not in application's main thread", isMainThread());
  }

  public static final void checkToIndex(int i, int i2) {
    // Equal values pass; only a toIndex above size throws.
    if (i > i2) {
      KmsKeyProtoSerializer.throwIndexOutOfBounds(
          HashUtils2.concat("toIndex (", i, ") is greater than size (", i2, ")."));
    }
  }

  public static boolean isMainThread() {
    return Looper.getMainLooper().getThread() == Thread.currentThread();
  }

  public static void runOnMainThread(Runnable runnable) {
    if (isMainThread()) {
      runnable.run();
    } else {
      // Off the main thread the runnable is queued and runs later, not before this returns; a
      // rejected post is reported through StateChecks.
      StateChecks.require(
          "Unable to post to main thread",
          new Handler(Looper.getMainLooper()).post(runnable));
    }
  }
}
