package com.evvitia.roboform.util.telemetry

import androidx.room.withTransaction
import java.util.concurrent.atomic.AtomicLong
import unnamed.UsageLog

class TelemetryRepo(private val database: TelemetryDb) {

    suspend fun insertWithPrune(log: UsageLog) {
        database.usageLogDao().insert(log)
        pruneIfDue()
    }

    suspend fun insertAllWithPrune(list: ArrayList<UsageLog>) {
        if (list.isEmpty()) return
        // The whole batch is inserted in one transaction.
        database.withTransaction {
            database.usageLogDao().insertAll(list)
        }
        pruneIfDue()
    }

    // Bound the on-device buffer: drop rows older than 30 days, trim the table back to
    // 40,000 rows once it grows past 50,000, trim again if it is still above 40,000,
    // then trim each stored type.
    private suspend fun prune() {
        val cutoffMillis = System.currentTimeMillis() - 2_592_000_000L
        database.usageLogDao().deleteOlderThan(cutoffMillis)

        var count = database.usageLogDao().countAll()
        if (count > 50_000L) {
            // Example: 50,001 rows gives 10,001 to drop, leaving 40,000.
            val oldestToDrop = (count - 40_000L).toInt().coerceAtLeast(1)
            database.usageLogDao().deleteOldest(oldestToDrop)
            count = database.usageLogDao().countAll()
        }

        // This also trims counts of 40,001–50,000, which skip the first trim.
        if (count > 40_000L) {
            database.usageLogDao().deleteOldest((count - 40_000L).toInt())
        }

        for (type in database.usageLogDao().distinctTypes().distinct()) {
            database.usageLogDao().deleteOldestForType(type)
        }
    }

    private suspend fun pruneIfDue() {
        val now = System.currentTimeMillis()
        // Reading last before compareAndSet lets only one of several concurrent callers claim the
        // pass, and the others skip it. Since the value starts at 0, the first call in a process
        // always prunes.
        val last = lastPruneMillis.get()
        // At most one prune pass every 15 minutes.
        if (now - last >= 900_000L &&
            lastPruneMillis.compareAndSet(last, now)
        ) {
            // All deletions in one pass commit together or not at all.
            database.withTransaction {
                prune()
            }
        }
    }

    companion object {
        // Process-wide, so every repository instance shares the prune throttle.
        private val lastPruneMillis = AtomicLong(0L)
    }
}
