/*
 * Receives biometric prompt events for one request of a BiometricPromptSession and turns them into
 * a HomeCallback delivered to the ResultSink. Each event handler except onDismissed first checks
 * that requestId is still the session's current request and that the sink is not done, so late
 * events from a replaced or finished prompt are dropped. A failure or a request can instead be
 * absorbed while fallback is in play. In that case scheduleDismiss sets dismissed and queues a
 * delayed HeldCallback, so onDismissed does not deliver null. onUIOpened acts once per builder,
 * may lock the activity orientation through the shared savedOrientation and orientationLocked
 * pair, and posts its tasks in a fixed order.
 */
package unnamed

import android.os.Build
import dev.tornelor.biometric.compat.AuthenticationFailureReason
import dev.tornelor.biometric.compat.BiometricApi
import dev.tornelor.biometric.compat.BiometricType
import dev.tornelor.biometric.compat.CryptoSecurityLevel
import dev.tornelor.common.multiwindow.WindowOrientation
import java.nio.charset.Charset
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

/**
 * The Ref and atomic holders are passed in, so writes made here are visible to any other code
 * holding the same objects; savedOrientation and orientationLocked are written only in onUIOpened.
 */
class BiometricAuthCallback2(
    val session: BiometricPromptSession,
    val requestId: Long,
    val sink: ResultSink,
    val doneFlag: Ref.BooleanRef,
    val listener: ActionTarget?,
    val openedFlag: Ref.BooleanRef,
    val savedOrientation: AtomicInteger,
    val orientationLocked: AtomicBoolean,
    val activityView: dev.tornelor.biometric.compat.utils.activityView.a
) : ActionTarget() {

    // Set when the result is delivered with a delay, so that onDismissed() does not finish the sink.
    var dismissed = false

    /**
     * Wraps the task in a HeldCallback carrying the session, requestId and sink before handing it
     * to dev.tornelor.common.misc.a.b; onUIOpened uses this for three of the four tasks it posts.
     */
    fun postCallback(task: Function0<Any?>) {
        dev.tornelor.common.misc.a.b(HeldCallback(session, requestId, sink, task, 5))
    }

    /**
     * Marks the callback dismissed first, then queues a HeldCallback wrapping this callback to run
     * after config_shortAnimTime milliseconds; both callers return right after, so no result is
     * delivered for that event.
     */
    fun scheduleDismiss() {
        dismissed = true
        val task = HeldCallback(session, requestId, sink, this, 4)
        dev.tornelor.common.misc.a.c(
            dev.tornelor.common.contextprovider.a.b().resources.getInteger(android.R.integer.config_shortAnimTime).toLong(),
            task
        )
    }

    /**
     * Delivers the set unchanged in a HomeCallback with no code argument;
     * onAuthenticationRequested also calls this with CRYPTO_ERROR results, which pass through the
     * same two guards.
     */
    override fun onAuthenticationSucceeded(set: Set<BiometricResult>) {
        if (!session.isCurrentRequest(requestId)) return
        if (sink.isDone()) return
        sink.deliver(
            HomeCallback(listener, set)
        )
    }

    override fun onAuthenticationFailed(failures: Set<BiometricResult>) {
        val promptSession = session
        val builder = promptSession.builder
        if (!promptSession.isCurrentRequest(requestId)) return
        if (sink.isDone()) return
        // The early-failure shortcut applies only after onUIOpened has set isOpened.
        if (builder.isOpened.get()) {
            // Elapsed time since authStartTime is compared with config_longAnimTime; if that
            // resource were 500, a failure 300 ms after start is absorbed when the other
            // conditions hold, while one at 600 ms is delivered.
            val currTime = System.currentTimeMillis() - promptSession.authStartTime
            val shortTime = dev.tornelor.common.contextprovider.a.b().resources.getInteger(android.R.integer.config_longAnimTime)
            // Besides arriving early, the session's requestKey must differ from the key of the
            // builder's current request, and fallback must be enabled but not yet active.
            if (currTime <= shortTime && promptSession.requestKey != RequestKeys.keyOf(builder.biometricAuthRequest) &&
                builder.isFallbackEnabled() && !builder.isFallbackActive()
            ) {
                // fallbackFailed is recorded only when trackFallback is on.
                if (builder.trackFallback) builder.fallbackFailed = true
                scheduleDismiss()
                return
            }
        }
        // Failures that reach this point are delivered with code 2.
        sink.deliver(
            HomeCallback(listener, failures, 2)
        )
    }

    override fun onAuthenticationRequested(current: Set<BiometricResult>) {
        val promptSession = session
        val builder = promptSession.builder
        if (!promptSession.isCurrentRequest(requestId)) return
        if (sink.isDone()) return
        // A non-null set from fetchFailed is delivered with code 0 and ends all further handling,
        // including the fallback and crypto checks.
        fetchFailed(current)?.let { requested ->
            sink.deliver(HomeCallback(listener, requested, 0))
            return
        }
        // When fallback is enabled and active and the session reports an UNKNOWN failure reason,
        // nothing is delivered: fallbackFailed is cleared if tracked, the fallback title and
        // subtitle replace the builder's when present, and the prompt is dismissed after a delay.
        if (builder.isFallbackEnabled() && builder.isFallbackActive() &&
            promptSession.failureReason() == AuthenticationFailureReason.UNKNOWN
        ) {
            if (builder.trackFallback) builder.fallbackFailed = false
            promptSession.fallbackTitle?.let { builder.title = it }
            promptSession.fallbackSubtitle?.let { builder.subtitle = it }
            scheduleDismiss()
            return
        }
        // Results are stored on the builder before any crypto rewriting below.
        if (builder.collectResults) builder.storeResults(current)
        var other: Set<BiometricResult> = current
        // code is 1000 exactly when a cryptography purpose was already set, otherwise null.
        val code = if (builder.cryptographyPurpose != null) 1000 else null
        val model = BiometricPromptSession.deviceInfo?.model
        // The device condition needs a known model that matches the fixed model string, an SDK
        // level from S up to but not including TIRAMISU, and fingerprint among the available
        // types.
        val affectedDevice = model != null && TextMatching.matches(model, "OnePlus 9", true) &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU &&
                builder.availableTypes().contains(BiometricType.BIOMETRIC_FINGERPRINT)
        // Without an existing purpose, the affected device gets a DefaultCryptographyPurpose
        // assigned on the builder.
        if (code == null && affectedDevice) {
            builder.cryptographyPurpose = DefaultCryptographyPurpose()
        }
        // On the affected devices a result only counts once its cipher can encrypt the package name.
        if (affectedDevice && (code == null || code == 1000)) {
            // The package name is encoded as UTF-8 once and reused for each result's cipher.
            val bytes = dev.tornelor.common.contextprovider.a.b().packageName.toByteArray(Charset.forName("UTF-8"))
            // firstNotNullOfOrNull stops at the first result whose cipher completes doFinal.
            // Results with no type, NONE security level, no crypto object or no cipher are
            // skipped, and any throw is logged when debugging is on and counts as a skip.
            val checkResult = current.firstNotNullOfOrNull { result ->
                try {
                    val type = result.type ?: return@firstNotNullOfOrNull null
                    if (result.securityLevel == CryptoSecurityLevel.NONE) return@firstNotNullOfOrNull null
                    val holder = result.cryptoObject ?: return@firstNotNullOfOrNull null
                    val cipher = holder.cipher ?: return@firstNotNullOfOrNull null
                    CryptoCheckResult(type, cipher.doFinal(bytes), cipher.iv)
                } catch (throwable: Throwable) {
                    val args = arrayOf<Any?>(throwable.message)
                    if (DebugFlags.enabled) ErrorLog.log(args, 1, "BiometricLogging", throwable)
                    return@firstNotNullOfOrNull null
                }
            }
            // If no result passed, every available type is reported with CRYPTO_ERROR and a
            // localized message, and the authenticated path below is skipped.
            if (checkResult == null) {
                onAuthenticationSucceeded(
                    builder.availableTypes().map { type ->
                        BiometricResult(
                            type = type,
                            error = AuthenticationFailureReason.CRYPTO_ERROR,
                            errorDesc = LocalizationHelper.getString(
                                dev.tornelor.common.contextprovider.a.b(),
                                R.string.biometriccompat_cryptography_failed_error
                            )
                        )
                    }.toSet()
                )
                return
            }
            // After a passing check, the delivered results keep only each result's type.
            other = current.map { result ->
                BiometricResult(type = result.type)
            }.toSet()
        }
        val requested = other.toSet()
        // The hardware refresh is wrapped so that a throw is only logged and the delivery below
        // still happens.
        runCatching {
            val request = builder.biometricAuthRequest
            // When request.b is AUTO, copies of the request for BIOMETRIC_API and LEGACY_API are
            // each refreshed; otherwise only the request itself is; a null module skips that
            // refresh.
            if (request.b != BiometricApi.AUTO) {
                HardwareAccess(request).module?.updateState()
            } else {
                HardwareAccess(request.copy(BiometricApi.BIOMETRIC_API)).module?.updateState()
                HardwareAccess(builder.biometricAuthRequest.copy(BiometricApi.LEGACY_API)).module?.updateState()
            }
        }.onFailure { throwable ->
            val args = arrayOf<Any?>(throwable.message)
            if (DebugFlags.enabled) ErrorLog.log(args, 1, "BiometricLogging", throwable)
        }
        // doneFlag is set before the sink receives the result with code 1.
        doneFlag.element = true
        sink.deliver(HomeCallback(listener, requested, 1))
    }

    /**
     * An outside dismissal delivers null to the sink, but not once scheduleDismiss has set
     * dismissed.
     */
    override fun onDismissed() {
        if (!dismissed) {
            sink.deliver(null)
        }
    }

    override fun onUIOpened() {
        val promptSession = session
        val builder = promptSession.builder
        val requestId = requestId
        if (!promptSession.isCurrentRequest(requestId)) return
        if (sink.isDone()) return
        // isOpened makes this run once per builder; a second onUIOpened returns here.
        if (builder.isOpened.get()) return
        openedFlag.element = true
        builder.isOpened.set(true)
        val windowHelper = builder.windowHelper()
        if (FingerprintPlacementDetector.isSupported()) {
            val windowState = windowHelper.windowState()
            val sdkInt = Build.VERSION.SDK_INT
            val resources = windowHelper.context().resources
            val configuration = resources.configuration
            val smallestScreenWidthDp = configuration.smallestScreenWidthDp
            // Orientation is locked only outside multi-window, when the window is not SQUARE, and
            // when either the SDK is below 36 or the smallest width is under 600 dp; a 411 dp
            // screen on SDK 36 locks, a 700 dp one on SDK 36 does not.
            if (!windowState.isInMultiWindow() && windowState.orientation() != WindowOrientation.SQUARE &&
                (sdkInt < 36 || smallestScreenWidthDp < 600)
            ) {
                val activity = builder.activity()
                // The activity's current requested orientation, or the helper's default when there
                // is no activity, is kept in savedOrientation before the default is applied.
                savedOrientation.set(activity?.requestedOrientation ?: windowHelper.defaultOrientation())
                orientationLocked.set(true)
                val activity2 = builder.activity()
                if (activity2 != null) {
                    activity2.requestedOrientation = windowHelper.defaultOrientation()
                }
            }
        }
        val openedArgs = arrayOf<Any?>("BiometricPromptCompat.AuthenticationCallback.onUIOpened")
        if (DebugFlags.enabled)
            DebugLog.log(1, "BiometricLogging", openedArgs)
        val timeArgs = arrayOf<Any?>(
            "BiometricPromptCompat " + ("BiometricOpeningTime: onUIOpened << ${System.currentTimeMillis() - promptSession.openingStartTime} ms")
        )
        if (DebugFlags.enabled)
            DebugLog.log(1, "BiometricLogging", timeArgs)
        // Tasks are queued in this order: SessionTask 3, a ScheduledTask posted directly without a
        // HeldCallback wrapper, the ResultSinkTask, then SessionTask 4.
        postCallback(SessionTask(promptSession, 3))
        dev.tornelor.common.misc.a.b(ScheduledTask(requestId, listener, 1))
        postCallback(
            ResultSinkTask(
                21,
                activityView
            )
        )
        postCallback(SessionTask(promptSession, 4))
    }
}
