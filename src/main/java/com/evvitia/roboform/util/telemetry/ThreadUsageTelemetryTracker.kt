/*
 * Samples per-thread CPU use in a loop on a background coroutine and stores one telemetry row per
 * reported thread, along with battery and process memory figures. start launches the loop once.
 * Each pass takes a thread sample over the window and reads the energy counter and battery level,
 * computing their change since the previous pass from the two last-reading fields. It then reads
 * process PSS and writes the rows on the IO dispatcher. The loop has no delay of its own, so its
 * pace follows how long sampling takes.
 */
package com.evvitia.roboform.util.telemetry

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Debug
import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import threadusage.ThreadSampler
import threadusage.ThreadUsageEntry

class ThreadUsageTelemetryTracker(
    private val appContext: Context,
    private val kind: String = "threads",
    private val sampleWindowMs: Long = 5_000L,
    private val topThreadCount: Int = 5
) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private var job: Job? = null
    /**
     * Lazy, so the system service is looked up only on the first counter read.
     */
    private val batteryManager by lazy { createBatteryManager() }
    private var lastChargeCounter: Long? = null
    private var lastBatteryLevel: Int? = null

    private fun createBatteryManager(): BatteryManager =
        appContext.getSystemService(Context.BATTERY_SERVICE) as BatteryManager

    /**
     * A positive result means the level fell, e.g. 80 then 75 gives 5. The result is bounded to
     * ±100 and is null if either reading is missing.
     */
    private fun clampedBatteryDelta(previous: Int?, current: Int?): Int? {
        if (previous == null || current == null) return null
        return (previous - current).coerceIn(-100, 100)
    }

    private fun readBatteryLevel(): Int? {
        // Registering a null receiver for the sticky battery broadcast returns its last intent
        // without subscribing. A null result means none is available.
        val batteryStatus =
            appContext.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
                ?: return null

        val level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        if (level < 0 || scale <= 0) return null

        // Converts the raw level to a percent, e.g. level 45 with scale 50 gives 90.
        return ((level * 100.0) / scale).toInt()
    }

    private fun readChargeCounter(): Long? {
        val value = batteryManager.getLongProperty(BatteryManager.BATTERY_PROPERTY_ENERGY_COUNTER)
        // BatteryManager returns Long.MIN_VALUE when the property is unsupported, so that maps to
        // null.
        return if (value == Long.MIN_VALUE) null else value
    }

    fun start() {
        // job is never cleared, so every call after the first does nothing.
        if (job != null) return
        job = scope.launch {
            // Baselines are read before the first pass, so the first deltas cover the first
            // window.
            if (lastChargeCounter == null) lastChargeCounter = readChargeCounter()
            if (lastBatteryLevel == null) lastBatteryLevel = readBatteryLevel()
            val sampler = ThreadSampler()
            while (isActive) {
                val timeMs = SystemClock.elapsedRealtime()
                // A failing sample yields an empty list, so no rows are written, but the baselines
                // below still advance.
                val samples = runCatching { sampler.sample(sampleWindowMs) }.getOrDefault(emptyList())

                val prevCharge = lastChargeCounter
                val nowCharge = readChargeCounter()
                val dCharge = when {
                    // This is the counter drop over the window. A rise, as while charging, becomes
                    // 0.
                    prevCharge != null && nowCharge != null -> (prevCharge - nowCharge).coerceAtLeast(0)
                    else -> null
                }
                lastChargeCounter = nowCharge

                val prevBattery = lastBatteryLevel
                val nowBattery = readBatteryLevel()
                val dBatteryPct = clampedBatteryDelta(prevBattery, nowBattery)
                lastBatteryLevel = nowBattery

                val meminfo = Debug.MemoryInfo()
                Debug.getMemoryInfo(meminfo)
                val pss = meminfo.totalPss

                // Keeps the last topThreadCount entries, in the order the sampler returned them.
                val top = samples.takeLast(topThreadCount)

                withContext(Dispatchers.IO) {
                    val db = TelemetryDb.get(appContext)
                    val repo = TelemetryRepo(db)
                    top.forEach { ti ->
                        val name = if (ti.name.isBlank()) "tid-${ti.tid}" else ti.name
                        // Splits the window's counter drop by the thread's CPU share, e.g. 2000 at
                        // 25% gives 500. It is null when either counter read was missing.
                        val chargeDelta = dCharge?.let { total ->
                            (total * (ti.cpu / 100.0)).toLong().coerceAtLeast(0L)
                        }
                        val payload = JSONObject()
                            .put("tid", ti.tid)
                            .put("cpu", ti.cpu)
                            .put("memKbEst", (pss * (ti.cpu / 100.0)).toInt())
                            .put("pssKbProcess", pss)
                            .put("batteryPctNow", nowBattery)
                            .toString()

                        repo.insertWithPrune(
                            ThreadUsageEntry(
                                name = name,
                                kind = kind,
                                timeMs = timeMs,
                                durationMs = sampleWindowMs,
                                busyMs = 0,
                                cpuPct = ti.cpu,
                                energyEst = chargeDelta,
                                batteryPctDelta = dBatteryPct,
                                criticalityJson = payload,
                                createdAt = System.currentTimeMillis()
                            )
                        )
                    }
                }
            }
        }
    }

}
