/*
 * Runs one of three deferred steps chosen by caseId: starting authentication for a prompt,
 * preparing state and then running an auth request, or forwarding a navigation event from a view
 * model. The start path compares the request timestamp with the controller, so a stale request
 * does nothing. A current request then either builds a fresh BiometricAuthController, wires shared
 * flags and counters into AuthCallbacks and posts a BiometricAuthCallback, or reports an
 * INTERNAL_ERROR result for each available type. The navigation path is guarded the same way, by
 * comparing the timestamp with the view model's token under its lock.
 */
package unnamed

import android.util.Log
import dev.tornelor.biometric.compat.AuthenticationFailureReason
import kotlin.jvm.internal.Ref

class BiometricAuthTask(val owner: Any, val timestamp: Long, val payload: Any, val caseId: Int) : Thunk {

    /**
     * Callers using this constructor always get caseId 1, with the request as the payload.
     */
    constructor(owner: PromptController, request: AuthRequest, timestamp: Long) : this(owner, timestamp, request, 1)

    override fun invoke(): Any? {
        when (caseId) {
            0 -> {
                val prompt = owner as PromptController
                val requestTime = timestamp
                val target = payload as ActionTarget
                // When isCurrent rejects the timestamp, this case skips all work and returns
                // VoidResult.
                if (prompt.isCurrent(requestTime)) {
                    val state = prompt.state
                    // Auth starts only when windowError() returns null; otherwise every
                    // available type gets an INTERNAL_ERROR result.
                    if (state.windowError() == null) {
                        val startLog = arrayOf<Any?>("BiometricPromptCompat.startAuth")
                        if (BiometricLogFlags.enabled) {
                            LogcatPrinter.log(1, "BiometricLogging", startLog)
                        }
                        val engine = prompt.engine()
                        var isFingerprint: Boolean = false
                        // The fingerprint flag depends on the engine's class: one class takes the
                        // negated result of FingerprintPlacementDetector.detect(), the other calls
                        // o() before reading m(), and any other engine gets false.
                        if (engine is dev.tornelor.biometric.compat.impl.c) {
                            isFingerprint = !FingerprintPlacementDetector.detect()
                        } else if (engine is dev.tornelor.biometric.compat.impl.d) {
                            engine.o()
                            isFingerprint = engine.m()
                        } else {
                            isFingerprint = false
                        }
                        state.isFingerprint = isFingerprint
                        val controller = BiometricAuthController()
                        state.controller = controller
                        var activityView: dev.tornelor.biometric.compat.utils.activityView.a?
                        try {
                            val setup = ContextSetup(9, prompt)
                            activityView = dev.tornelor.biometric.compat.utils.activityView.a(state, setup)
                        } catch (e: Throwable) {
                            val errorLog = arrayOf<Any?>(e.message)
                            if (BiometricLogFlags.enabled) {
                                LogHelper.logError(errorLog, 1, "BiometricLogging", e)
                            }
                            activityView = null
                        }
                        // These four objects are passed by reference to both
                        // BiometricCleanupRunnable and BiometricAuthCallback, so a change made by
                        // one is seen by the other.
                        val resultFlag = Ref.BooleanRef()
                        val cleanupFlag = Ref.BooleanRef()
                        val attempts = java.util.concurrent.atomic.AtomicInteger(0)
                        val finished = java.util.concurrent.atomic.AtomicBoolean(false)
                        val download = DownloadFunction(26)
                        val deferred = DeferredAction(requestTime, 0)
                        val cleanup = BiometricCleanupRunnable(prompt, controller, finished, attempts, resultFlag, cleanupFlag, activityView, 0)
                        val dismiss = DismissAction(prompt, requestTime, 1)
                        val reset = ResetFlagAction(resultFlag, target, 0)
                        val callbacks = AuthCallbacks(0)
                        callbacks.downloadHandler = download
                        callbacks.deferredHandler = deferred
                        callbacks.cleanupHandler = cleanup
                        callbacks.dismissHandler = dismiss
                        callbacks.resetHandler = reset
                        // The callbacks are stored on the prompt before the callback is posted,
                        // and the posted callback gets the same AuthCallbacks instance.
                        prompt.callbacks = callbacks
                        prompt.post(BiometricAuthCallback(prompt, requestTime, callbacks, cleanupFlag, target, resultFlag, attempts, finished, activityView))
                    } else {
                        val messageArgs = arrayOfNulls<Any>(1)
                        val lookup = ResourceLookup.instance
                        val contextHolder = dev.tornelor.common.contextprovider.a.a_2
                        messageArgs[0] = lookup.getString(dev.tornelor.common.contextprovider.a.b(), R.string.biometriccompat_window_error)
                        if (BiometricLogFlags.enabled) {
                            Log.e("BiometricLogging", messageArgs.copyOf(1).asList().toString(), IllegalStateException())
                        }
                        val types = state.availableTypes()
                        // The capacity hint uses the size when types is a Collection and 10
                        // otherwise; it only sets the list's starting capacity.
                        val capacity = (if (types is Collection<*>) types.size else 10)
                        val results = ArrayList<AuthenticationResult>(capacity)
                        for (type in types) {
                            val reason = AuthenticationFailureReason.INTERNAL_ERROR
                            val typeLookup = ResourceLookup.instance
                            val typeContextHolder = dev.tornelor.common.contextprovider.a.a_2
                            val message = typeLookup.getString(dev.tornelor.common.contextprovider.a.b(), R.string.biometriccompat_window_error)
                            results.add(AuthenticationResult(type, null, reason, message, 18))
                        }
                        val resultSet = kotlin.collections.a.r0(results)
                        // Activity is checked again before delivery, so when isActive rejects the
                        // timestamp the error results are built but dropped.
                        if (prompt.isActive(requestTime)) {
                            target.deliver(resultSet)
                        }
                    }
                }
                return VoidResult.INSTANCE
            }
            1 -> {
                val prompt = owner as PromptController
                val request = payload as AuthRequest
                val requestTime = timestamp
                val state = prompt.state
                // A restart happens only when one is needed and none is pending. Because the flag
                // is cleared before restart() is called, a restart() that sets needsRestart again
                // leaves it set.
                if (state.needsRestart && !state.hasPendingRestart()) {
                    state.needsRestart = false
                    state.restart()
                }
                prompt.runAuth(request, requestTime, true)
                return VoidResult.INSTANCE
            }
            else -> {
                val viewModel = owner as BiometricEventViewModel
                val requestTime = timestamp
                val event = payload as IdentityNavigationEvent
                val matches: Boolean
                // Only the token comparison runs under the lock. Both posts happen after it is
                // released.
                synchronized(viewModel.lock) {
                    matches = viewModel.state.token == requestTime
                }
                if (matches) {
                    // The event is posted first, and then pending is cleared with null.
                    viewModel.navigationEvents.post(event)
                    viewModel.pending.post(null)
                }
                return VoidResult.INSTANCE
            }
        }
    }
}
