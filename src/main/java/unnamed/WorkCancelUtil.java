/*
 * Cancels a WorkManager work item together with everything that depends on it, directly or
 * indirectly. It first updates the stored state of each unfinished item in the graph. It then
 * records the root id as cancelled in the processor, interrupts that id's worker, and passes the
 * root id to every scheduler.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import androidx.work.WorkInfo$State;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class WorkCancelUtil {
    public static final void cancelWorkById(WorkManagerImpl workManager, String str) {
        WorkDatabase workDatabase = workManager.mWorkDatabase;
        WorkSpecStore workSpecStore = workDatabase.workSpecDao();
        DependencyStore dependencyStore = workDatabase.dependencyDao();
        ArrayList pending = CollectionsKt.arrayListOf(new String[]{str});
        // Walk the work item and everything depending on it
        while (!pending.isEmpty()) {
            // removeLast makes the walk depth-first, and an item reachable by two paths can be
            // visited more than once.
            String str2 = (String) CollectionSortKt.removeLast(pending);
            WorkInfo$State state = workSpecStore.getState(str2);
            // Succeeded and failed items keep their state. Any other item gets the
            // StateQueryFunction update run through Room on the work-spec database, and the
            // returned count is discarded.
            if (state != WorkInfo$State.SUCCEEDED && state != WorkInfo$State.FAILED) {
                StateQueryFunction stateQueryFunction = new StateQueryFunction(str2, 27);
                Number number = (Number) androidx.room.util.a.c(workSpecStore.database, false, true, stateQueryFunction);
                number.intValue();
            }
            // Dependents are queued even when this item had already finished, so the whole
            // dependency graph below it is walked.
            pending.addAll((Collection) dependencyStore.getDependentWorkIds(str2));
        }
        WorkProcessor workProcessor = workManager.mProcessor;
        androidx.work.impl.d wrapper;
        // Under the processor lock, the id is added to the cancelled set and its worker wrapper is
        // removed, so the interrupt can then run outside the lock.
        synchronized (workProcessor.lock) {
            WorkLogger.get().debug(WorkProcessor.TAG, "Processor cancelling " + str);
            workProcessor.cancelledIds.add(str);
            wrapper = workProcessor.cleanUpWorker(str);
        }
        // Only the root id is interrupted and sent to the schedulers, while its dependents are
        // changed only in the database.
        WorkProcessor.interrupt(str, wrapper, 1);
        for (WorkSchedulerListener listener : (List<WorkSchedulerListener>) workManager.mSchedulers) {
            listener.cancel(str);
        }
    }
}
