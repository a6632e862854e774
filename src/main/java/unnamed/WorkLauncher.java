/*
 * Wraps the context, CoroutineStart.DEFAULT and the block in androidx.work.a and returns the
 * PendingFuture that FutureFactory.fromResolver builds from it.
 */
package unnamed;

import kotlinx.coroutines.CoroutineStart;

public abstract class WorkLauncher {
   public WorkLauncher() {
   }

   public static PendingFuture startCoroutine(kotlin.coroutines.CoroutineContext cx, kotlin.jvm.functions.Function2 block) {
      CoroutineStart startName = CoroutineStart.DEFAULT;
      return FutureFactory.fromResolver(new androidx.work.a(cx, startName, block));
   }
}
