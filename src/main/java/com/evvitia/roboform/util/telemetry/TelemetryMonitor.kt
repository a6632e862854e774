/*
 * Measures each stretch during which an activity or fragment is resumed, recording wall time,
 * process CPU time, battery energy and level change and memory as a UsageLog per stretch. init
 * sets the started flag and registers activity lifecycle callbacks, which attach an observer and
 * fragment callbacks to every created activity; these call beginComponent on resume and
 * endComponent on pause. beginComponent snapshots clocks and battery into a ComponentSpan held in
 * openSpans under a generated id. endComponent removes that span, has it compute deltas in finish,
 * and stores the result on a background coroutine. init also starts a ThreadUsageTelemetryTracker
 * alongside.
 */
package com.evvitia.roboform.util.telemetry

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.UsageLog

object TelemetryMonitor {
    lateinit var app: Application
    /**
     * SupervisorJob keeps one failed insert from cancelling the scope, so later endComponent calls
     * can still launch writes.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val started = AtomicBoolean(false)
    private val spanSeq = AtomicLong(0)
    /**
     * Concurrent because the public begin/end calls may arrive from any thread; an entry leaves
     * only through endComponent.
     */
    private val openSpans = ConcurrentHashMap<String, ComponentSpan>()
    private var usageTracker: ThreadUsageTelemetryTracker? = null

    @JvmStatic
    fun init(application: Application) {
        // compareAndSet makes init idempotent: later calls return before reassigning app or
        // registering the lifecycle callbacks and tracker a second time.
        if (!started.compareAndSet(false, true)) return
        app = application
        TelemetryDb.get(app)
        application.registerActivityLifecycleCallbacks(ActivityCallbacks())
        val usage =  ThreadUsageTelemetryTracker(application)
        usage.start()
        usageTracker = usage
    }

    /**
     * Returns null until init() has run (it runs on test builds only), so no span is opened then.
     */
    @JvmStatic
    fun beginComponent(name: String, kind: String): String? {
        if (!started.get()) return null
        // The elapsedRealtime and sequence suffix keeps every opened span under a separate key.
        // The caller must pass this exact id back to endComponent.
        val spanId = "$kind:$name@${SystemClock.elapsedRealtime()}#${spanSeq.incrementAndGet()}"
        // The span captures start realtime, process CPU time and a battery snapshot now; finish
        // later subtracts them.
        openSpans[spanId] = ComponentSpan.start(app, name, kind)
        return spanId
    }

    @JvmStatic
    @JvmOverloads
    fun endComponent(spanId: String?, extra: JSONObject? = null) {
        // A null, unknown or already-ended id returns here, so ending a span twice records it only
        // once.
        val span = openSpans.remove(spanId ?: return) ?: return
        val metrics = span.finish(extra)
        // Dispatchers.Default moves the database write off the calling thread, usually the main
        // thread during lifecycle callbacks.
        scope.launch {
            TelemetryRepo(TelemetryDb.get(app)).insertWithPrune(metrics)
        }
    }

    // ---------- activity lifecycle + fragments ----------

    private class ActivityCallbacks : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (activity is FragmentActivity) {
                // Passing true also reports nested child fragments; each FragmentActivity gets its
                // own FragmentCallbacks bound to that host.
                activity.supportFragmentManager
                    .registerFragmentLifecycleCallbacks(FragmentCallbacks(activity), true)
            }
            if (activity is LifecycleOwner) {
                activity.lifecycle.addObserver(ActivityObserver(activity))
            }
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}

        private class ActivityObserver(private val activity: Activity) : DefaultLifecycleObserver {

            private var openSpanId: String? = null

            override fun onResume(owner: LifecycleOwner) {
                // Each resume opens a new span, so one activity instance yields one record per
                // resume-to-pause cycle.
                openSpanId = beginComponent(activity.javaClass.simpleName, "activity")
            }

            override fun onPause(owner: LifecycleOwner) {
                openSpanId?.let {
                    endComponent(it, JSONObject().put("activity", activity.javaClass.name))
                }
                // Clearing the id means a pause without a fresh resume ends nothing.
                openSpanId = null
            }
        }
    }

    private class FragmentCallbacks(private val host: FragmentActivity) : FragmentManager.FragmentLifecycleCallbacks() {

        /**
         * Keyed by fragment instance, so two fragments of the same class are timed separately.
         */
        private val openFragments = ConcurrentHashMap<Fragment, String>()

        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            val name = f.javaClass.simpleName
            // When beginComponent returns null, the early return leaves no entry, and the matching
            // pause then finds nothing to end.
            val spanId = beginComponent("${host.javaClass.simpleName}#$name", "fragment") ?: return
            openFragments[f] = spanId
        }

        override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
            openFragments.remove(f)?.let {
                endComponent(it, JSONObject().put("fragment", f.javaClass.name))
            }
        }
    }

    // ---------- measurement primitives ----------

    private class ComponentSpan(
        val context: Context,
        val name: String,
        val kind: String,
        val startRealtimeMs: Long,
        val startCpuMs: Long,
        val startBattery: BatterySnapshot
    ) {

        companion object {
            fun start(ctx: Context, name: String, kind: String): ComponentSpan {
                return ComponentSpan(
                    context = ctx.applicationContext,
                    name = name,
                    kind = kind,
                    startRealtimeMs = SystemClock.elapsedRealtime(),
                    startCpuMs = Process.getElapsedCpuTime(),
                    startBattery = BatterySnapshot.capture(ctx)
                )
            }
        }

        fun finish(extra: JSONObject?): UsageLog {
            val wallMs = SystemClock.elapsedRealtime() - startRealtimeMs
            // CPU time is for the whole process, so work on other threads during the span is
            // counted too.
            val cpuMs = (Process.getElapsedCpuTime() - startCpuMs).coerceAtLeast(0)
            // The result is a share of all online cores: 500 ms CPU over 1000 ms wall on 8 cores
            // gives 50 / 8 = 6.25 percent; zero wall time gives 0.
            val cpuPct = ((if (wallMs > 0) cpuMs.toDouble() / wallMs * 100.0 else 0.0) / cpuCount().coerceAtLeast(1))
                .coerceIn(0.0, 100.0)
            val endBattery = BatterySnapshot.capture(context)
            // Both deltas are start minus end, so consumption is positive; the energy delta clamps
            // charging to 0, while the level delta is bounded to ±100, and either is null when a
            // snapshot lacked the value.
            val deltaNanoWh = startBattery.energyDelta(endBattery)?.coerceAtLeast(0)
            val deltaPct = startBattery.levelDelta(endBattery)?.coerceIn(-100, 100)

            // memory / PSS totals
            val memInfo = android.os.Debug.MemoryInfo()
            // totalPss is the whole process's proportional set size in kilobytes, sampled at
            // finish only.
            android.os.Debug.getMemoryInfo(memInfo)

            // org.json drops a key when put is given null, so a missing energy or level delta is
            // absent from the JSON rather than stored as null.
            val json = JSONObject()
                .put("name", name)
                .put("kind", kind)
                .put("wallMs", wallMs)
                .put("cpuMs", cpuMs)
                .put("cpuPercentApprox", cpuPct)
                .put("energyNanoWhDelta", deltaNanoWh)
                .put("batteryLevelDeltaPct", deltaPct)
                .put("batteryPctNow", endBattery.levelPct)
                .put("pssKb", memInfo.totalPss)
                .put("tStartRealtimeMs", startRealtimeMs)
                .apply { extra?.let { put("extra", it) } }

            // createdAtUnixMs is wall-clock time at finish while startedAtRealtimeMs is
            // elapsedRealtime; the two clocks cannot be compared.
            return UsageLog(
                0L,
                name,
                kind,
                startRealtimeMs,
                wallMs,
                cpuMs,
                cpuPct,
                deltaNanoWh,
                deltaPct,
                json.toString(),
                System.currentTimeMillis()
            )
        }

        // For an approximation of the number of CPUs online
        private fun cpuCount(): Int = try {
            // /sys/devices/system/cpu/online e.g. "0-7"
            val rg = File("/sys/devices/system/cpu/online")
            // A missing or empty file yields "", which parses to 0 and falls back to
            // availableProcessors().
            val txt = if (rg.exists()) rg.readText().trim() else ""
            parseCpuRange(txt).takeIf { it > 0 } ?: Runtime.getRuntime().availableProcessors()
        } catch (_: Throwable) {
            Runtime.getRuntime().availableProcessors()
        }

        private fun parseCpuRange(s: String): Int {
            if (s.isEmpty()) return 0
            // forms: "0-7" or "0-3,4-7"
            return s.split(",").sumOf { part ->
                val p = part.trim()
                if (p.isEmpty()) 0
                else {
                    val dash = p.indexOf('-')
                    if (dash >= 0) {
                        val a = p.substring(0, dash).toIntOrNull() ?: return@sumOf 0
                        val b = p.substring(dash + 1).toIntOrNull() ?: return@sumOf 0
                        // A reversed range such as "5-2" counts as 0 CPUs.
                        if (b >= a) (b - a + 1) else 0
                    } else {
                        // A lone index counts as one CPU; a part that is not a number counts as 0.
                        p.toIntOrNull()?.let { 1 } ?: 0
                    }
                }
            }
        }
    }

    data class BatterySnapshot(val energyNanoWh: Long?, val levelPct: Int?) {
        companion object {
            fun capture(ctx: Context): BatterySnapshot {
                val bm = ctx.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
                // BatteryManager returns Long.MIN_VALUE when the energy counter is unsupported,
                // which becomes null here.
                val energy = bm.getLongProperty(BatteryManager.BATTERY_PROPERTY_ENERGY_COUNTER)
                    .takeIf { it != Long.MIN_VALUE }
                // A null receiver registers nothing and just returns the last sticky battery
                // broadcast, or null.
                val intent = ctx.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
                val level = intent?.let { i ->
                    val lvl = i.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                    val scale = i.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
                    // Level is scaled to percent and truncated: level 45 on scale 50 gives 90;
                    // invalid extras give null.
                    if (lvl >= 0 && scale > 0) (lvl * 100.0 / scale).toInt() else null
                }
                return BatterySnapshot(energy, level)
            }
        }

        fun energyDelta(after: BatterySnapshot): Long? {
            val a = energyNanoWh ?: return null
            val b = after.energyNanoWh ?: return null
            // Start minus end: 5000 nWh at start and 4200 at end gives 800 consumed.
            return a - b
        }

        fun levelDelta(after: BatterySnapshot): Int? {
            val a = levelPct ?: return null
            val b = after.levelPct ?: return null
            // 80 percent at start and 78 at end gives 2; charging gives a negative value.
            return a - b
        }
    }
}
