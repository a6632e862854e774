package com.evvitia.roboform.jsruntime

import android.content.Intent
import android.os.SystemClock
import com.evvitia.roboform.App
import com.evvitia.roboform.ActivityLifecycleTracker
import com.evvitia.roboform.jscore.JSRoboFormEngine
import com.evvitia.roboform.jscore.JSTemplates
import com.evvitia.roboform.jsruntime.androidxjs.JsSandboxManager
import com.evvitia.roboform.preferences.SecurePreferences
import dev.tornelor.common.contextprovider.a
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.max
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.evvitia.lib_util.util.logs.RfLogger as AppLogger
import com.evvitia.lib_util.util.logs.RfLogger as Logger
import unnamed.PreferenceStore
import androidx.localbroadcastmanager.content.LocalBroadcastManager

object JsEngineProvider {
    const val TAG = "JsEngineProvider"

    private val deadCounter = AtomicInteger(0)
    private val lastSandboxDeadAt = AtomicLong(0L)

    private var warmupJob: Job? = null
    private var idleCheckJob: Job? = null
    private var backgroundShutdownJob: Job? = null
    private val runtimeDisabledForSession = AtomicBoolean(false)
    private val runtimeDisabledAt = AtomicLong(0L)


    private suspend fun getBestJSEngine(): JsEngine {
        val ctx = App.context ?: a.b()
        try {
            JsSandboxManager.getOrConnect(ctx)
            return JavaScriptEngine()
        } catch (e: Throwable) {
            Logger.logErrorToCloud(TAG, "getBestJSEngine", e)
            // Rethrown so that coroutine cancellation propagates instead of being treated as a
            // runtime failure that disables the engine for the session.
            if (e is CancellationException)
                throw e
            handleJsRuntimeFailure(
                "getBestJSEngine failed",
                sandboxDead = false,
                interruptRestart = true,
                forceStopFurtherRestarts = true,
            )
        }
        // Reached only after a failure, which has already disabled restarts.
        return EmptyEngine()
    }

    private suspend fun getJsEngineInternal(): JsEngine {
        val now = SystemClock.elapsedRealtime()

        // Check if runtime is disabled for this session
        if (runtimeDisabledForSession.get()) {
            val disabledAt = runtimeDisabledAt.get()
            // A disabled runtime stays disabled until the policy's retry delay passes; the reset
            // then also clears the crash count.
            if (!JsRuntimeRecoveryPolicy.INSTANCE.shouldRetryDisabledRuntime(now, disabledAt)) {
                Logger.logWithFlags(12, TAG, "getBestJSEngine - runtime disabled for session")
                return EmptyEngine()
            } else {
                AppLogger.logVerbose(TAG, "getJsEngineInternal: JS runtime retry delay expired, resetting.")
                resetSandboxDead()
            }
        }

        // Check if our crash counter is stale.
        if (deadCounter.get() > 0 && JsRuntimeRecoveryPolicy.INSTANCE.isCrashCounterStale(now, lastSandboxDeadAt.get())) {
            AppLogger.logVerbose(TAG, "getJsEngineInternal: Stale crash counter detected, resetting.")
            resetSandboxDead()
        }

        // Block if we've hit 2 crashes
        if (deadCounter.get() >= 2) {
            Logger.logWithFlags(12, TAG, "getBestJSEngine - deadCounter>=2")
            return EmptyEngine()
        }

        return getBestJSEngine()
    }

    // Returns true if this JS runtime crash should not be retried in the current session.
    fun countSandboxDead(): Boolean {
        Logger.logDebug(TAG, "countSandboxDead")
        val now = SystemClock.elapsedRealtime()
        val lastTsMs = lastSandboxDeadAt.get()

        //reset the counter
        if (JsRuntimeRecoveryPolicy.INSTANCE.isCrashCounterStale(now, lastTsMs)) {
            // A crash outside the window starts a new count of 1 that includes this crash, so it
            // is still retried.
            Logger.logDebug(TAG, "countSandboxDead: Crash is outside 60s window. Resetting count to 1.")
            deadCounter.set(1)
            lastSandboxDeadAt.set(now)
            return false
        }

        val updatedCounter = deadCounter.incrementAndGet()
        lastSandboxDeadAt.set(now)
        Logger.logDebug(TAG, "countSandboxDead: Crash within 60s window. Count is now $updatedCounter")

        // Return true (block) if this is the 2nd crash
        return updatedCounter >= 2
    }

    fun dismissIdleCheck() {
        idleCheckJob?.cancel()
        idleCheckJob = null
        // Cancels the pending idle clear and reconnects the sandbox ahead of use.
        warmupSandbox()
    }

    suspend fun getJsEngine(): JsEngine {
        val engine = getJsEngineInternal()
        Logger.logDebug(TAG, "getJsEngine=${engine.name}")
        val prefs = PreferenceStore.sharedPreferences
        val lastEngine = prefs.getString("JsEngineProvider-engine", "")
        // The engine name is saved and reported to the cloud only when it changes. runCatching
        // stops a logging failure from failing getJsEngine.
        if (engine.name != lastEngine) {
            val editor = prefs.edit()
            editor.putString("JsEngineProvider-engine", engine.name)
            editor.apply()
            runCatching {
                Logger.logErrorToCloud(TAG, engine.name, engine.engineNameInException)
            }
        }
        return engine
    }

    fun handleJsRuntimeFailure(
        reason: String,
        sandboxDead: Boolean = false,
        interruptRestart: Boolean = false,
        forceStopFurtherRestarts: Boolean = false,
    ) {
        if (ActivityLifecycleTracker.backgroundLocked) {
            shutdownRuntimeForBackground(reason)
            return
        }

        App.appScope.launch(Dispatchers.IO) {
            // Checked again because the app may have been locked in the background before this
            // coroutine ran.
            if (ActivityLifecycleTracker.backgroundLocked) {
                shutdownRuntimeForBackground(reason)
                return@launch
            }

            if (sandboxDead) {
                JsSandboxManager.markDead()
            }
            if (forceStopFurtherRestarts) {
                val now = SystemClock.elapsedRealtime()
                // Three is above the two-crash limit, so getJsEngineInternal returns EmptyEngine
                // until the counter goes stale or is reset.
                deadCounter.set(3)
                lastSandboxDeadAt.set(now)
            }

            // For a dead sandbox the crash count decides whether to interrupt; otherwise the
            // caller's flag does.
            val interrupt = if (sandboxDead) countSandboxDead() else interruptRestart
            val shouldStopFurtherRestarts = forceStopFurtherRestarts || interrupt

            if (shouldStopFurtherRestarts) {
                // Only the first failure that disables the runtime clears the engines and
                // broadcasts a restart; later ones return here.
                if (!runtimeDisabledForSession.compareAndSet(false, true)) {
                    AppLogger.logVerbose(TAG, "JS runtime restart already disabled for this session")
                    return@launch
                }
                runtimeDisabledAt.set(SystemClock.elapsedRealtime())
            }

            JSRoboFormEngine.clear()
            JSTemplates.clear()
            // Notify listeners that the JS runtime should restart
            LocalBroadcastManager.getInstance(App.context ?: a.b()).sendBroadcast(
                Intent("JsIsolateHelper.restart")
                    .putExtra("JsIsolateHelper.interrupt", interrupt)
            )
        }
    }

    fun resetSandboxDead() {
        AppLogger.logVerbose(TAG, "resetSandboxDead")
        deadCounter.set(0)
        lastSandboxDeadAt.set(0L)
        runtimeDisabledForSession.set(false)
        runtimeDisabledAt.set(0L)
    }

    fun scheduleIdleCheck() {
        // Only one idle check runs at a time.
        if (idleCheckJob?.isActive == true)
            return

        if (!JSRoboFormEngine.isActive() && !JSTemplates.isActive()) {
            return
        }

        idleCheckJob = App.appScope.launch {
            if (!JSRoboFormEngine.isActive() && !JSTemplates.isActive()) {
                return@launch
            }

            val context = App.context ?: a.b()
            val curLockTimeSignature = SecurePreferences.getLockTime(context)
            val curLockTimeMillis = SecurePreferences.getLockTimeMillis(context, curLockTimeSignature)

            //5 min
            val lockTime = 300_000L

            // Waits at least 5 minutes, or longer if the lock time is longer. For example, a
            // 600000 ms lock time gives a 600000 ms wait, and a 60000 ms lock time gives 300000
            // ms.
            val delayMillis = max(lockTime, curLockTimeMillis)
            delay(delayMillis)

            // Checked again after the delay because the engines may already have been cleared.
            if (!JSRoboFormEngine.isActive() && !JSTemplates.isActive()) {
                return@launch
            }

            JSRoboFormEngine.clear()
            JSTemplates.clear()
        }
    }

    fun warmupSandbox() {
        if (ActivityLifecycleTracker.backgroundLocked) {
            AppLogger.logVerbose(TAG, "warmupSandbox skipped: app is backgrounded")
            return
        }

        if (warmupJob?.isActive == true) return
        warmupJob = App.appScope.launch {
            val jobs = listOf<Deferred<Unit>>(
                async(Dispatchers.IO) {
                    // Warmup is best effort, and connection errors are ignored.
                    try {
                        if (!ActivityLifecycleTracker.backgroundLocked) {
                            val ctx = App.context ?: a.b()
                            JsSandboxManager.getOrConnect(ctx)
                        }
                    } catch (ignore: Exception) {
                    }
                }
            )
            jobs.awaitAll()
        }
    }

    fun shutdownRuntimeForBackground(reason: String) {
        if (backgroundShutdownJob?.isActive == true) {
            return
        }

        // Stops an in-flight warmup so that it cannot reconnect while the runtime closes.
        warmupJob?.cancel()
        warmupJob = null

        backgroundShutdownJob = App.appScope.launch(Dispatchers.IO) {
            try {
                AppLogger.logVerbose(TAG, "Shutting down JS runtime in background: $reason")
                JsSandboxManager.close()
                JSRoboFormEngine.clear()
                JSTemplates.clear()
                // Counters are cleared so that a return to the foreground starts with no recorded
                // crashes.
                resetSandboxDead()
            } finally {
                // Cleared even on failure or cancellation so that a later shutdown can start.
                backgroundShutdownJob = null
            }
        }
    }
}
