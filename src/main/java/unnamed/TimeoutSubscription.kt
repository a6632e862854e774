package unnamed

import androidx.biometric.BiometricPrompt
import dev.tornelor.biometric.compat.AuthenticationFailureReason
import dev.tornelor.biometric.compat.BiometricType
import dev.tornelor.biometric.compat.CryptoSecurityLevel
import kotlin.jvm.internal.Ref.BooleanRef

/**
 * Each callback is posted to the main thread, and each posted action carries scheduler and token.
 * As the listener of the host's BiometricPromptCompat, a success, a failed attempt and an error
 * reach subscribeSnapshot (the result stays pending with the host), subscribeAll and
 * subscribeFirst (the host's cancel callback runs first); stopping after a result completes it.
 * Once the prompt listens, flag is set, so the host's cancel action ends the delegate's listening
 * when the session ends (after the result has been delivered).
 */
class TimeoutSubscription(
    val scheduler: BiometricPromptHost,
    val token: Long,
    val flag: BooleanRef,
    val delegate: ActionTarget
) : ActionTarget() {

    /**
     * Same as subscribeAll except that the dispatch runnable gets 1 instead of 0 as its last
     * argument.
     */
    override fun subscribeFirst(subscription: Set<Any?>) {
        BiometricPromptHost.runOnMainThread(PendingAction(
            scheduler,
            token,
            SetDispatchRunnable(scheduler, delegate, subscription, 1)
        ))
    }

    override fun subscribeAll(subscription: Set<Any?>) {
        BiometricPromptHost.runOnMainThread(PendingAction(
            scheduler,
            token,
            SetDispatchRunnable(scheduler, delegate, subscription, 0)
        ))
    }

    /**
     * Unlike the other callbacks, this one also passes this subscription itself along with
     * delegate.
     */
    override fun subscribeSnapshot(subscription: Set<Any?>) {
        BiometricPromptHost.runOnMainThread(TaskRunner(
            scheduler,
            token,
            this@TimeoutSubscription,
            subscription,
            delegate
        ))
    }

    override fun cancel() {
        BiometricPromptHost.runOnMainThread(PendingAction(
            scheduler,
            token,
            // Ends the host's session (the cancel-callback task, TaskDispatcher kind 22).
            Runnable { scheduler.cancelCallback.invoke() }
        ))
    }

    override fun complete() {
        BiometricPromptHost.runOnMainThread(TaskRunner(
            scheduler,
            token,
            flag,
            delegate,
            3
        ))
    }

    override fun startListening() {
        flag.element = true
        delegate.startListening()
    }

    override fun stopListening() = complete()

    // The prompt's results reach the targets as AuthenticationResult sets (what they read).
    override fun onSuccess(response: Set<*>) = subscribeSnapshot(setOf(result(null)))

    override fun onFailure(response: Set<*>) =
        subscribeAll(setOf(result(AuthenticationFailureReason.AUTHENTICATION_FAILED)))

    override fun onError(response: Set<*>) =
        subscribeFirst(setOf(result(failureReason(response.firstOrNull() as? Int))))

    private fun result(reason: AuthenticationFailureReason?) =
        AuthenticationResult(BiometricType.BIOMETRIC_ANY, null, reason, null, CryptoSecurityLevel.NONE)

    /** The failure reason of one of androidx BiometricPrompt's error codes. */
    private fun failureReason(errorCode: Int?): AuthenticationFailureReason = when (errorCode) {
        BiometricPrompt.ERROR_USER_CANCELED, BiometricPrompt.ERROR_NEGATIVE_BUTTON ->
            AuthenticationFailureReason.CANCELED_BY_USER
        BiometricPrompt.ERROR_CANCELED -> AuthenticationFailureReason.CANCELED
        BiometricPrompt.ERROR_TIMEOUT -> AuthenticationFailureReason.TIMEOUT
        BiometricPrompt.ERROR_LOCKOUT, BiometricPrompt.ERROR_LOCKOUT_PERMANENT ->
            AuthenticationFailureReason.LOCKED_OUT
        BiometricPrompt.ERROR_HW_UNAVAILABLE -> AuthenticationFailureReason.HARDWARE_UNAVAILABLE
        BiometricPrompt.ERROR_HW_NOT_PRESENT -> AuthenticationFailureReason.NO_HARDWARE
        BiometricPrompt.ERROR_NO_BIOMETRICS -> AuthenticationFailureReason.NO_BIOMETRICS_REGISTERED
        BiometricPrompt.ERROR_UNABLE_TO_PROCESS -> AuthenticationFailureReason.SENSOR_FAILED
        else -> AuthenticationFailureReason.UNKNOWN
    }
}
