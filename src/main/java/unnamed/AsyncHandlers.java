/*
 * Builds Android Handlers whose messages are asynchronous. The platform factory is looked up by
 * reflection. Class setup also tries to wrap such a handler for the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import kotlin.Result;

public abstract class AsyncHandlers {
   public static final int ZERO_VALUE;
   private static volatile Choreographer choreographer;

   static {
      ZERO_VALUE = 0;
      Object result;
      // Any failure here is caught and turned into a Result.Failure, so class setup never throws.
      // The cast below then yields null instead of a context.
      try {
         result = new MainHandlerContext(createAsyncHandler(Looper.getMainLooper()));
      } catch (Throwable e) {
         result = new Result.Failure(e);
      }
      MainHandlerContext context = (MainHandlerContext) (result instanceof Result.Failure ? null : result);
   }

   public static final Handler createAsyncHandler(Looper looper) {
      try {
         // Handler.createAsync is static, so invoke gets a null receiver. If the method is absent,
         // or the call fails, the reflective exception is what callers see.
         Object handler = Handler.class.getDeclaredMethod("createAsync", Looper.class).invoke(null, looper);
         return (Handler) handler;
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   // Rethrows any throwable, checked or not, without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T has no effect at run time, so the original throwable passes through
      // unchanged.
      throw (T) thrown;
   }
}
