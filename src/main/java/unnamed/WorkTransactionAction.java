/*
 * Runs a WorkDatabaseTask for one work spec id inside a Room transaction, then notifies schedulers
 * and returns the NoResult singleton. The constructor overload picks the variant: (processor, id)
 * sets kind 0 and task flag 1, while (id, processor) sets kind 1 and task flag 0.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

public final class WorkTransactionAction implements Invokable {

    public final int kind;
    public final androidx.work.impl.b processor;
    public final String workSpecId;

    @Override
    public final Object invoke() {
        int i = this.kind;
        NoResult unit = NoResult.INSTANCE;
        androidx.work.impl.b workManager = this.processor;
        String str = this.workSpecId;
        switch (i) {
            case 0:
                WorkDatabase workDatabaseR = workManager.c_2;
                // runInTransaction returns only after the task's transaction has ended, so
                // schedulers are notified about committed state. If the task throws, the
                // notification is skipped.
                workDatabaseR.runInTransaction(new WorkDatabaseTask(workDatabaseR, str, workManager, 1));
                SchedulingHelper.notifySchedulers(workManager.b, workDatabaseR, workManager.e);
                return unit;
            default:
                WorkDatabase workDatabaseR2 = workManager.c_2;
                workDatabaseR2.runInTransaction(new WorkDatabaseTask(workDatabaseR2, str, workManager, 0));
                SchedulingHelper.notifySchedulers(workManager.b, workDatabaseR2, workManager.e);
                return unit;
        }
    }

    public WorkTransactionAction(androidx.work.impl.b workManager, String str) {
        this.kind = 0;
        this.processor = workManager;
        this.workSpecId = str;
    }

    public WorkTransactionAction(String str, androidx.work.impl.b workManager) {
        this.kind = 1;
        this.workSpecId = str;
        this.processor = workManager;
    }
}
