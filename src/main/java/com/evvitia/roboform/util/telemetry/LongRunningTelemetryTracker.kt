/*
 * Measures the host process in repeated time windows and stores one UsageLog row per window
 * through TelemetryRepo, covering CPU time, battery drain and recorded event counts. start()
 * records baseline readings and launches a coroutine that samples once right away and then after
 * each delay. The delay is shorter while recordEvent has been called within the last 15 seconds.
 * recordEvent and the sampling coroutine share the event buckets under a lock on the array. stop()
 * cancels the loop and closes the TelemetryMonitor component opened by start().
 */
package com.evvitia.roboform.util.telemetry

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Debug
import android.os.Process
import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import unnamed.UsageLog
import java.util.concurrent.atomic.AtomicBoolean

class LongRunningTelemetryTracker(
    private val tag: String,
    private val kind: String,
    private val appContext: Context,
    scope: CoroutineScope? = null,
    private val idleIntervalMs: Long = 60_000,
    private val activeIntervalMs: Long = 10_000
) {
    private val scope: CoroutineScope = scope ?: CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Inside an initializer, scope means the constructor parameter, so this is true only when the
     * caller passed no scope.
     */
    private val ownsScope: Boolean = scope == null
    private val bm: BatteryManager = appContext.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
    private var job: Job? = null
    private var monitorId: String? = null
    private val running = AtomicBoolean(false)

    private var lastSampleTime: Long = 0L
    private var lastCpuTime: Long = 0L
    private var lastChargeCounter: Long? = null
    private var lastBatteryPct: Int? = null

    /**
     * There are 32 counters; recordEvent keeps the low five bits of the index, so bucket 33 lands
     * in slot 1 and -1 lands in slot 31.
     */
    private val eventBuckets = LongArray(32)
    /**
     * Memory is read on every fifth sample only (counts 5, 10, 15…), so pssKb is missing from the
     * other windows.
     */
    private val sampleEvery = 5
    private var sampleCount = 0
    private var lastEventTime: Long = 0L

    /**
     * With arguments (previous, current), a positive result means the level fell, for example 80
     * then 75 gives 5; a missing reading gives 0.
     */
    private fun clampedDelta(a: Int?, b: Int?): Int {
        if (a == null || b == null) return 0
        return (a - b).coerceIn(-100, 100)
    }

    /** The notification the tracked component shows; reported with each window. */
    private var notificationId: Int? = null

    fun setNotificationId(id: Int) {
        notificationId = id
    }

    fun recordEvent(bucket: Int) {
        // This timestamp is written outside the lock and read by the loop to choose its next
        // delay.
        lastEventTime = SystemClock.elapsedRealtime()
        synchronized(eventBuckets) { eventBuckets[bucket and 31] += 1 }
    }

    private fun readBatteryLevel(): Int? {
        val i = appContext.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) ?: return null
        val level = i.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = i.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        if (level < 0 || scale <= 0) return null
        // For example, level 45 on scale 50 gives 90.
        return (level * 100.0 / scale).toInt()
    }

    private fun readChargeCounter(): Long? {
        val v = bm.getLongProperty(BatteryManager.BATTERY_PROPERTY_ENERGY_COUNTER)
        // The code treats Long.MIN_VALUE as no reading, which makes the window's charge delta
        // null.
        return if (v == Long.MIN_VALUE) null else v
    }

    private suspend fun sampleOnce() {
        val now = SystemClock.elapsedRealtime()
        val cpu = Process.getElapsedCpuTime()
        // Clamping to 1 ms avoids dividing by zero; a 500 ms CPU delta over a 10,000 ms window
        // gives cpuPct 5.0.
        val wall = (now - lastSampleTime).coerceAtLeast(1L)
        val cpuDelta = (cpu - lastCpuTime).coerceAtLeast(0L)
        val cpuPct = (cpuDelta.toDouble() / wall.toDouble()) * 100.0
        val cc = readChargeCounter()
        // This is the drop in the counter since the last window, floored at 0, and null unless
        // both readings exist.
        val chgDelta = if (lastChargeCounter != null && cc != null) (lastChargeCounter!! - cc).coerceAtLeast(0L) else null
        val pct = readBatteryLevel()
        var pssKb: Int? = null
        sampleCount++
        if (sampleCount % sampleEvery == 0) {
            val mi = Debug.MemoryInfo()
            Debug.getMemoryInfo(mi)
            pssKb = mi.totalPss
        }
        // Taking a copy lets events recorded during the insert stay in the buckets after the
        // subtraction below.
        val events = synchronized(eventBuckets) { eventBuckets.copyOf() }
        val summary = JSONObject().apply {
            put("eventsWindow", events.toList())
            put("eventsByBucket", events.joinToString(","))
            pct?.let { put("batteryPctNow", it) }
            pssKb?.let { put("pssKb", it) }
            notificationId?.let { put("notificationId", it) }
        }.toString()
        val pctDelta = clampedDelta(lastBatteryPct, pct)
        // The record starts at the previous sample time and spans wall milliseconds.
        val record = UsageLog(
            0L,
            tag,
            kind,
            lastSampleTime,
            wall,
            cpuDelta,
            cpuPct,
            chgDelta,
            pctDelta,
            summary,
            System.currentTimeMillis()
        )
        withContext(Dispatchers.IO) { TelemetryRepo(TelemetryDb.get(appContext)).insertWithPrune(record) }
        // Reported counts are removed from the buckets only after a successful insert, so if the
        // insert throws, the counts carry into the next window.
        synchronized(eventBuckets) { for (i in events.indices) eventBuckets[i] -= events[i] }
        lastSampleTime = now
        lastCpuTime = cpu
        lastChargeCounter = cc
        // A missing level keeps the last known one, so the next delta is taken against it.
        pct?.let { lastBatteryPct = it }
    }

    fun start() {
        // The compare-and-set turns a second start() into a no-op until stop() runs.
        if (!running.compareAndSet(false, true)) return
        monitorId = TelemetryMonitor.beginComponent(tag, kind)
        // Fresh baselines make the first window cover only the time since start().
        lastSampleTime = SystemClock.elapsedRealtime()
        lastCpuTime = Process.getElapsedCpuTime()
        lastChargeCounter = readChargeCounter()
        lastBatteryPct = readBatteryLevel()
        job = scope.launch(Dispatchers.Default) {
            if (!isActive || !running.get()) return@launch
            // Any error from a sample is swallowed so the loop keeps running; unreported counts
            // carry into the next window.
            try { sampleOnce() } catch (_: Throwable) {}
            while (true) {
                // sample more often while events were recorded recently
                delay(if (SystemClock.elapsedRealtime() - lastEventTime < 15_000) activeIntervalMs else idleIntervalMs)
                if (!isActive || !running.get()) break
                try { sampleOnce() } catch (_: Throwable) {}
            }
        }
    }

    fun stop() {
        // This returns early unless the tracker is running, so a repeated stop() does nothing.
        if (!running.compareAndSet(true, false)) return
        job?.cancel()
        job = null
        monitorId?.let { TelemetryMonitor.endComponent(it) }
        monitorId = null
        // Children of the scope are cancelled only when it is the default scope built above, so
        // the tracker can be started again.
        if (ownsScope) {
            scope.coroutineContext[Job]?.cancelChildren()
        }
    }
}
