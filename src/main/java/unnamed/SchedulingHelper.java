/*
 * Inside one database transaction, runs three work-spec queries through DBUtil.performBlocking and
 * stamps the current time on the first two result lists. After the transaction closes, it hands
 * work to the schedulers. Schedulers whose isEnabled() is true get the second query's results plus
 * the first's, and the others get the third query's results. Each group receives one shared array.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.work.impl.WorkDatabase;

import java.util.List;

/**
 * Marks eligible work specs as scheduled and hands them to the given schedulers.
 */
public abstract class SchedulingHelper {

    public static final String LOG_TAG = WorkManagerLogger.createTag("Schedulers");

    /**
     * Sets the last scheduled time of the given specs to the current time.
     *
     * @param dao         The {@link WorkSpecDao}
     * @param clock       The clock supplied by the configuration
     * @param resolvedIds The work specs that were scheduled
     */
    public static void setLastScheduledTimes(WorkSpecDao dao, AppSupportUtils clock,
                                      List<ScheduledWork> resolvedIds) {
        // The time is read from System.currentTimeMillis, not from clock, and one timestamp is
        // shared by every spec. An empty list skips even the clock dereference.
        if (resolvedIds.size() > 0) {
            clock.getClass();
            long scheduleTime = System.currentTimeMillis();
            for (ScheduledWork id : resolvedIds) {

                dao.setLastScheduledTime(scheduleTime, id.workSpecId);
            }
        }
    }

    public static void notifySchedulers(SchedulerConfig schedulingConfig,
                                        WorkDatabase workDatabase, List<WorkSchedulerListener> schedulers) {

        // A null or empty scheduler list returns before any transaction is opened, so no
        // last-scheduled times are written.
        if (schedulers == null || schedulers.size() == 0) {
            return;
        }

        WorkSpecDao workSpecDao = workDatabase.g();
        List<ScheduledWork> eligibleWorkWithSpecs;
        List<ScheduledWork> allEligibleWorkSpecs;

        // endTransaction in finally runs even when a query throws, and setTransactionSuccessful is
        // reached only after all three queries succeed.
        workDatabase.beginTransaction();
        try {
            RoomDatabase __db = workSpecDao.__db;
            RoomDatabase __db2 = workSpecDao.__db;

            List<ScheduledWork> enqueued =
                    (List<ScheduledWork>) androidx.room.util.DBUtil.performBlocking(__db,
                            true ,
                            false,
                            new ScheduledWorkQuery(2));

            SchedulingHelper.setLastScheduledTimes(workSpecDao, schedulingConfig.appSupport, enqueued);

            // schedulingConfig.maxCount goes into the second query, and its results get the
            // timestamp before the first query's list is appended.
            int n = schedulingConfig.maxCount;
            eligibleWorkWithSpecs = (List<ScheduledWork>) androidx.room.util.DBUtil.performBlocking(__db2,
                    true,
                    false,
                    new DeleteOldestAction(n, 3));

            SchedulingHelper.setLastScheduledTimes(workSpecDao, schedulingConfig.appSupport, eligibleWorkWithSpecs);

            // This mutates the list returned by the second query; the merged list keeps those
            // results first, followed by the enqueued ones.
            eligibleWorkWithSpecs.addAll(enqueued);

            allEligibleWorkSpecs = (List<ScheduledWork>) androidx.room.util.DBUtil.performBlocking(__db2,
                    true,
                    false,
                    new ScheduledWorkQuery(5));

            workDatabase.setTransactionSuccessful();
        } finally {
            workDatabase.endTransaction();
        }

        // Delegate to the underlying schedulers.
        if (eligibleWorkWithSpecs.size() > 0) {
            // Scheduling happens after the transaction has ended, so schedulers see the rows as
            // committed.
            ScheduledWork[] eligibleWorkSpecsArray =
                    eligibleWorkWithSpecs.toArray(new ScheduledWork[eligibleWorkWithSpecs.size()]);

            for (WorkSchedulerListener scheduler : schedulers) {
                if(scheduler.isEnabled()) {
                    scheduler.schedule(eligibleWorkSpecsArray);
                }
            }
        }

        if (allEligibleWorkSpecs.size() > 0) {
            ScheduledWork[] eligibleWorkSpecsArray =
                    allEligibleWorkSpecs.toArray(new ScheduledWork[allEligibleWorkSpecs.size()]);

            for (WorkSchedulerListener scheduler : schedulers) {
                if(!scheduler.isEnabled()) {
                    scheduler.schedule(eligibleWorkSpecsArray);
                }
            }
        }
    }
}
