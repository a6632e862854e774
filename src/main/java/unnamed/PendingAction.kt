package unnamed

import androidx.lifecycle.Lifecycle

/**
 * A prompt result posted to the main thread for one session of a BiometricPromptHost: it runs only
 * while that session is still open, at once when the host is resumed, otherwise it waits as the
 * host's pendingResumeAction until onResume.
 */
class PendingAction(
    val host: BiometricPromptHost,
    val token: Long,
    val action: Runnable
) : Runnable, () -> Unit {

    override fun run() = invoke()

    override fun invoke() {
        if (!host.state.isCurrent(token)) return
        if (host.lifecycle.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            action.run()
        } else {
            host.pendingResumeAction = this
        }
    }
}
