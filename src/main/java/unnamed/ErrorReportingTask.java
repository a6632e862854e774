/*
 * Runnable that calls execute and passes any Exception to the optional errorListener instead of
 * throwing it.
 */
package unnamed;

public abstract class ErrorReportingTask implements Runnable {
   public final ErrorCallback errorListener;

   public ErrorReportingTask() {
      this.errorListener = null;
   }

   @Override
   public final void run() {
      try {
         this.execute();
      } catch (Exception e) {
         // With no listener, as after the no-argument constructor, the exception is dropped.
         ErrorCallback listener = this.errorListener;
         if (listener != null) {
            listener.onError(e);
         }
      }

   }

   public ErrorReportingTask(ErrorCallback errorListener) {
      this.errorListener = errorListener;
   }

   public abstract void execute();
}
