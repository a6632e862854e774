/*
 * Serialized task that discards its MutableSnapshot and then reports a conflict by throwing
 * SnapshotApplyConflictException.
 */
package unnamed;

import androidx.compose.runtime.snapshots.SnapshotApplyConflictException;

public final class ApplyConflictTask extends SerializedTask {
   public final MutableSnapshot action;

   public ApplyConflictTask(MutableSnapshot action) {
      this.action = action;
   }

   @Override
   public final void execute() {
      try {
         this.action.discard();
         throw new SnapshotApplyConflictException();
      } catch (Throwable thrown) {
         // Passes the conflict, or any failure from discard, out unchecked without wrapping it.
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
