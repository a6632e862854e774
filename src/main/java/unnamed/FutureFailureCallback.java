/*
 * Failure listener that passes the exception to the d method of the
 * CallbackToFutureAdapter.Completer held in completer.target.
 */
package unnamed;

public final class FutureFailureCallback implements FailureListener {
   public final int type;
   public final CompleterHolder completer;

   @Override
   public final void onFailure(Exception exception) {
      int type = this.type;
      CompleterHolder completer = this.completer;
      // Type 0 and every other type make the same call; a target that is not a Completer throws
      // ClassCastException.
      switch (type) {
         case 0:
            ((androidx.concurrent.futures.CallbackToFutureAdapter.Completer)completer.target).d(exception);
            return;
         default:
            ((androidx.concurrent.futures.CallbackToFutureAdapter.Completer)completer.target).d(exception);
      }
   }

   public FutureFailureCallback(int type, CompleterHolder completer) {
      this.type = type;
      this.completer = completer;
   }
}
