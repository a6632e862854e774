package threadusage

import unnamed.UsageLog

/**
 * A usage-log row for one thread's sampled window: the thread's name, the window's start
 * (elapsed realtime) and length, its CPU time and share, and the energy and battery change
 * attributed to it.
 */
@Suppress("FunctionName")
fun ThreadUsageEntry(
    name: String,
    kind: String,
    timeMs: Long,
    durationMs: Long,
    busyMs: Long,
    cpuPct: Double,
    energyEst: Long?,
    batteryPctDelta: Int?,
    criticalityJson: String,
    createdAt: Long
): UsageLog = UsageLog(
    0L, name, kind, timeMs, durationMs, busyMs, cpuPct,
    energyEst, batteryPctDelta, criticalityJson, createdAt
)
