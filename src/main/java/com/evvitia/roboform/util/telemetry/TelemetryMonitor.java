/*
 * Telemetry for test builds only. init runs at most once: it resets the shared battery state under
 * BatteryLogger's lock, launches a startup coroutine on IO and registers activity callbacks. It
 * then starts a thread-usage tracker on its own single-thread dispatcher under a new battery
 * generation. beginComponent and endComponent bracket a unit of work. Begin stores start values
 * and the battery snapshot under a unique key; end removes the key, takes matching end values and
 * hands both to a coroutine on IO.
 */
package com.evvitia.roboform.util.telemetry;

import android.app.Application;
import android.os.SystemClock;

import com.evvitia.roboform.AppCompanion;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

import unnamed.ActiveComponent;
import unnamed.ActivityCallbacks;
import unnamed.BatteryLogger;
import unnamed.EndSnapshot;
import unnamed.NamedThreadFactory;
import unnamed.TelemetryBatterySnapshot;
import unnamed.ThreadUsageTelemetryTracker;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.BuildersKt;

public final class TelemetryMonitor {
    public static Application app;
    /**
     * SupervisorJob keeps one failed coroutine from cancelling the others in this scope.
     */
    public static final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault()));
    public static final AtomicBoolean started = new AtomicBoolean(false);
    private static final AtomicLong spanSeq = new AtomicLong(0);
    public static final ConcurrentHashMap activeComponents = new ConcurrentHashMap();

    public static void init(Application app) {
        // Outside test builds started never becomes true, so beginComponent keeps returning null.
        if (!AppCompanion.isTestBuild() || !started.compareAndSet(false, true)) {
            return;
        }
        TelemetryMonitor.app = app;
        Object lock = BatteryLogger.lock;
        synchronized (lock) {
            BatteryLogger.currentGeneration = 0L;
            BatteryLogger.snapshot = new TelemetryBatterySnapshot(null, null, 0L, 0L);
        }
        BuildersKt.launch(scope, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new TelemetryMonitor$init$1(2, null));
        app.registerActivityLifecycleCallbacks(new ActivityCallbacks(1));
        ThreadUsageTelemetryTracker tracker = new ThreadUsageTelemetryTracker(app);
        synchronized (tracker) {
            if (AppCompanion.isTestBuild()) {
                if (tracker.job != null) {
                    return;
                }
                // The tracker gets its own thread, separate from the shared scope.
                ExecutorService es = Executors.newSingleThreadExecutor(new NamedThreadFactory());
                ExecutorCoroutineDispatcher dispatcher = kotlinx.coroutines.ExecutorsKt.from(es);
                tracker.counter = 0;
                long generation;
                // Start a new battery generation for this tracking session.
                synchronized (lock) {
                    // Each session takes the next generation (for example, 3 becomes 4), and the
                    // snapshot is reset to carry it.
                    generation = BatteryLogger.generation + 1L;
                    BatteryLogger.generation = generation;
                    BatteryLogger.currentGeneration = generation;
                    BatteryLogger.snapshot = new TelemetryBatterySnapshot(null, null, generation, 0L);
                }
                tracker.job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(dispatcher)), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        new ThreadUsageTelemetryTracker$start$1(tracker, generation, null));
                return;
            }
        }
    }

    public static String beginComponent(String name, String kind) {
        if (!started.get()) {
            return null;
        } else {
            long sysNow = SystemClock.elapsedRealtime();
            // Example key: "worker:Foo@5000#1". The sequence suffix keeps two begins with the same
            // kind and name in the same millisecond under separate keys.
            String comp = kind + ":" + name + "@" + sysNow + "#" + spanSeq.incrementAndGet();
            // Start values are the monotonic elapsed time and the process's CPU time, both in ms,
            // plus the battery snapshot of the moment.
            activeComponents.put(comp, new ActiveComponent(name, kind, SystemClock.elapsedRealtime(), android.os.Process.getElapsedCpuTime(), BatteryLogger.snapshot));
            return comp;
        }
    }

    public static void endComponent(String comp, JSONObject extraExtras) {
        if (comp != null) {
            // remove lets each key end at most once; a second end with the same key finds nothing
            // and does nothing.
            ActiveComponent component = (ActiveComponent) activeComponents.remove(comp);
            if (component != null) {
                // Wall-clock time is taken here alongside the monotonic values that match the
                // start.
                EndSnapshot end = new EndSnapshot(SystemClock.elapsedRealtime(), android.os.Process.getElapsedCpuTime(), BatteryLogger.snapshot, System.currentTimeMillis());
                BuildersKt.launch(scope, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new TelemetryMonitor$endComponent$1(component, end, extraExtras, null));
                return;
            }
        }

    }
}
