/*
 * Holds the work processor, the task executor and a WorkSpecDao taken from the database at
 * construction; loading the class also creates the logger tag WMFgUpdater.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

public final class WorkForegroundUpdater {
   public final WorkProcessor processor;
   public final MainThreadExecutor2 taskExecutor;
   public final WorkSpecDao workSpecDao;

   static {
      WorkManagerLogger.createTag("WMFgUpdater");
   }

   public WorkForegroundUpdater(WorkDatabase database, WorkProcessor processor, MainThreadExecutor2 taskExecutor) {
      this.processor = processor;
      this.taskExecutor = taskExecutor;
      workSpecDao = database.g();
   }
}
