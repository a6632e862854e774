package unnamed;

import kotlinx.coroutines.CoroutineStart;

public abstract class WorkLauncher {
   public WorkLauncher() {
   }

   /**
    * Starts block in cx with CoroutineStart.DEFAULT and returns its outcome as a future.
    */
   public static PendingFuture startCoroutine(gb1 cx, l03 block) {
      CoroutineStart startName = CoroutineStart.DEFAULT;
      return FutureFactory.fromResolver(new androidx.work.a(cx, startName, block));
   }
}
