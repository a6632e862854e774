/*
 * Wraps one JavaScript sandbox isolate so the app can run scripts and hand it byte data, with
 * every call into the isolate's state made under isolate.lock. create gets the shared sandbox and
 * applies the size limits only where the sandbox reports support. It then builds the isolate under
 * the sandbox lock according to the sandbox state, wires the console and termination callbacks,
 * and rejects sandboxes that lack a required feature. A shared AtomicBoolean marks closes the app
 * started, so the termination callback can ignore them. Any other termination is logged, and at
 * most one per 1.5 s window is passed to JsEngineProvider on a background scope.
 */
package com.evvitia.roboform.jsruntime.androidxjs

import com.evvitia.lib_util.util.logs.RfLogger

import android.annotation.SuppressLint
import android.content.Context
import android.os.DeadObjectException
import android.os.RemoteException
import android.os.SystemClock
import androidx.javascriptengine.IsolateTerminatedException
import androidx.javascriptengine.JavaScriptSandbox
import com.evvitia.roboform.jsruntime.JsEngineProvider
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.guava.await
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import unnamed.AuthLog
import unnamed.ConsoleListener
import unnamed.CoroutineContexts
import unnamed.IsolateParams
import unnamed.IsolateTermination
import unnamed.JsIsolate

class JsIsolateHelper private constructor(
    val sandbox: JavaScriptSandbox,
    private val isolate: JsIsolate,
    private val intentionalClose: AtomicBoolean
) {
    /** Закрытие по инициативе приложения — его завершение изолята не считается ошибкой. */
    fun close(): Result<Unit> = runCatching {
        // The flag is set before the isolate is closed, so a termination callback caused by this
        // close already reads true and only logs verbosely.
        intentionalClose.set(true)
        // Очищаем колбэк до явного close, если фича поддержана.
        if (sandbox.isFeatureSupported("JS_FEATURE_CONSOLE_MESSAGING")) {
            synchronized(isolate.lock) {
                isolate.state.clearConsoleCallback()
            }
        }
        isolate.close()
    }

    suspend fun evalString(script: String, timeoutMs: Long = 60_000): String =
        try {
            // Only the start of evaluation holds the lock; the future is awaited outside it, so a
            // slow script does not block other callers that need the lock.
            val future = synchronized(isolate.lock) {
                isolate.state.evaluateAsync(script)
            }
            // A timeout throws here and is caught below, so callers get it back through
            // mapJsEngineError like any engine error.
            withTimeout(timeoutMs) { future.await() }
        } catch (t: Throwable) {
            throw t.mapJsEngineError()
        }

    @Throws(EngineError::class)
    fun evalStringAsync(script: String) {
        try {
            synchronized(isolate.lock) {
                isolate.state.evaluateAsync(script)
            }
        } catch (t: Throwable) {
            throw t.mapJsEngineError()
        }
    }

    @SuppressLint("RequiresFeature")
    @Throws(EngineError::class)
    fun evalWithBlob(script: String, bytes: ByteArray) {
        try {
            synchronized(isolate.lock) {
                isolate.state.provideNamedData(script, bytes)
            }
        } catch (t: Throwable) {
            throw t.mapJsEngineError()
        }
    }

    companion object {
        /**
         * Console messages from all isolates share a pool sized to the CPU count. Termination
         * callbacks share one thread, so they run one at a time and the read and write of
         * lastRuntimeErrorAt never overlap.
         */
        private val consoleExec: ExecutorService =
            Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors())
        private val termExec: ExecutorService = Executors.newSingleThreadExecutor()
        /**
         * SupervisorJob keeps one failed handler launch from cancelling the scope for later ones.
         */
        private val helperScope = CoroutineScope(SupervisorJob() + CoroutineContexts.dispatcher)

        @Volatile
        private var lastRuntimeErrorAt: Long = 0L

        suspend fun create(
            context: Context,
            maxHeapSizeBytes: Long = 0L,
            maxEvaluationReturnSizeBytes: Int = 20_971_520,
            consoleListener: ConsoleListener,
        ): JsIsolateHelper {
            // Both limits start at fixed defaults, 0 and 20_971_520 (20 × 1024 × 1024). A caller
            // value replaces a default, and is range-checked, only when the matching feature is
            // supported; otherwise the argument is ignored.
            val sandbox = JsSandboxManager.getOrConnect(context)
            val config = IsolateParams()
            config.maxHeapSizeBytes = 0L
            config.maxEvaluationReturnSizeBytes = 20_971_520
            if (sandbox.isFeatureSupported("JS_FEATURE_ISOLATE_MAX_HEAP_SIZE")) {
                if (maxHeapSizeBytes < 0L) {
                    throw IllegalArgumentException("maxHeapSizeBytes should be >= 0")
                }
                config.maxHeapSizeBytes = maxHeapSizeBytes
            }
            // Without this feature, create fails with IllegalStateException before any isolate is
            // built.
            if (sandbox.isFeatureSupported("JS_FEATURE_EVALUATE_WITHOUT_TRANSACTION_LIMIT")) {
                if (maxEvaluationReturnSizeBytes < 0) {
                    throw IllegalArgumentException("maxEvaluationReturnSizeBytes must be >= 0")
                }
                config.maxEvaluationReturnSizeBytes = maxEvaluationReturnSizeBytes
                // Создание изолята под блокировкой песочницы с учётом её состояния.
                val isolate = synchronized(sandbox.mLock) {
                    // State 0 builds a live isolate; if the sandbox turns out dead, the sandbox is
                    // killed and a dead isolate is returned instead of throwing. State 1 also
                    // yields a dead isolate, and state 2 throws. Either isolate is added to
                    // mActiveIsolateSet.
                    val created = when (sandbox.mState) {
                        0 -> try {
                            JsIsolate.create(sandbox, config)
                        } catch (e: DeadObjectException) {
                            sandbox.killDueToException(e)
                            JsIsolate.createDead(sandbox, "sandbox found dead during call to createIsolate")
                        } catch (e: RemoteException) {
                            sandbox.killDueToException(e)
                            throw RuntimeException(e)
                        } catch (e: RuntimeException) {
                            sandbox.killDueToException(e)
                            throw e
                        }
                        1 -> JsIsolate.createDead(sandbox, "sandbox was dead before call to createIsolate")
                        2 -> throw IllegalStateException("Cannot create isolate in closed sandbox")
                        else -> throw AssertionError("unreachable")
                    }
                    sandbox.mActiveIsolateSet.add(created)
                    created
                }
                val intentionalClose = AtomicBoolean(false)
                // Console messaging is required. Without it, the isolate is closed with the flag
                // already set, so its termination is not reported, and create then fails.
                if (sandbox.isFeatureSupported("JS_FEATURE_CONSOLE_MESSAGING")) {
                    synchronized(isolate.lock) {
                        isolate.state.setConsoleCallback(consoleExec, consoleListener)
                    }
                    synchronized(isolate.lock) {
                        isolate.state.addOnTerminatedCallback(termExec) { info ->
                            onIsolateTerminated(intentionalClose, info)
                        }
                    }
                } else {
                    intentionalClose.set(true)
                    runCatching { isolate.close() }
                    error("Isolate not support JS_FEATURE_CONSOLE_MESSAGING")
                }
                // By this point the console and termination callbacks are already attached, so the
                // failure path closes the isolate the same way as above.
                if (sandbox.isFeatureSupported("JS_FEATURE_PROVIDE_CONSUME_ARRAY_BUFFER")) {
                    return JsIsolateHelper(sandbox, isolate, intentionalClose)
                } else {
                    intentionalClose.set(true)
                    runCatching { isolate.close() }
                    error("Isolate not support JS_FEATURE_PROVIDE_CONSUME_ARRAY_BUFFER")
                }
            } else {
                error("Isolate not support JS_FEATURE_EVALUATE_WITHOUT_TRANSACTION_LIMIT")
            }
        }

        /** Закрытие, инициированное приложением ([close]), не считается ошибкой. */
        fun shouldReportJsIsolateTermination(intentionalClose: Boolean): Boolean = !intentionalClose

        /**
         * Example: a termination at elapsed time 10_000 is forwarded, one at 11_000 is logged to
         * the cloud but skipped (1_000 < 1_500), and one at 11_600 is forwarded. Cloud logging
         * happens before the debounce check, so every reported termination is logged.
         */
        private fun onIsolateTerminated(intentionalClose: AtomicBoolean, terminEx: IsolateTermination) {
            if (!shouldReportJsIsolateTermination(intentionalClose.get())) {
                AuthLog.logVerbose(
                    "JsIsolateHelper",
                    "Ignore isolate termination after intentional close: $terminEx"
                )
                return
            }
            RfLogger.logErrorToCloud(
                "JsIsolateHelper",
                terminEx.toString(),
                IsolateTerminatedException(terminEx.toString())
            )
            val now = SystemClock.elapsedRealtime()
            if (now - lastRuntimeErrorAt < RUNTIME_ERROR_DEBOUNCE_MS) return
            lastRuntimeErrorAt = now
            helperScope.launch {
                // Errors from the failure handler are swallowed by runCatching.
                runCatching {
                    // Status codes 2 and 3 pass true as the second argument; any other code uses
                    // that parameter's default.
                    when (terminEx.statusCode) {
                        2, 3 ->
                            JsEngineProvider.handleJsRuntimeFailure(
                                "isolate terminated: $terminEx",
                                true,
                            )
                        else -> JsEngineProvider.handleJsRuntimeFailure(
                            "isolate terminated: $terminEx"
                        )
                    }
                }
            }
        }

        const val RESTART_INTERRUPT = "JsIsolateHelper.interrupt"
        const val RESTART_BROWSER_UI = "JsIsolateHelper.restart"

        /**
         * Минимальный интервал между обработками завершения изолята.
         */
        private const val RUNTIME_ERROR_DEBOUNCE_MS = 1_500L
    }
}
