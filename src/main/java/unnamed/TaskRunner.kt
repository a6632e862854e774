package unnamed

import kotlin.jvm.internal.Ref

/**
 * A prompt event posted to the main thread by TimeoutSubscription for one session of a
 * BiometricPromptHost. Like PendingAction it runs only while that session is still open, at once
 * when the host is resumed, otherwise as the host's pendingResumeAction.
 * - snapshot: the subscription waits with the session's pending callbacks, and the results go to
 *   the delegate as a pending result (SetDispatchRunnable mode 2);
 * - kind 3 (complete): the session is finished and the shared flag stays set, so the host's cancel
 *   action (ResetFlagAction) ends the delegate's listening (execute) once when the session ends.
 */
class TaskRunner private constructor(
    val host: BiometricPromptHost,
    val token: Long,
    val kind: Int,
    val subscription: TimeoutSubscription?,
    val results: Set<Any?>?,
    val flag: Ref.BooleanRef?,
    val delegate: ActionTarget
) : Runnable {

    constructor(
        host: BiometricPromptHost,
        token: Long,
        subscription: TimeoutSubscription,
        results: Set<Any?>,
        delegate: ActionTarget
    ) : this(host, token, KIND_SNAPSHOT, subscription, results, null, delegate)

    constructor(
        host: BiometricPromptHost,
        token: Long,
        flag: Ref.BooleanRef,
        delegate: ActionTarget,
        kind: Int
    ) : this(host, token, kind, null, null, flag, delegate)

    override fun run() {
        PendingAction(host, token, Runnable {
            when (kind) {
                KIND_SNAPSHOT -> {
                    host.state.pendingCallbacks.add(subscription!!)
                    SetDispatchRunnable(host, delegate, results!!, 2).run()
                }
                else -> {
                    host.state.finished = true
                    flag!!.element = true
                    delegate.complete()
                }
            }
        }).run()
    }

    companion object {
        private const val KIND_SNAPSHOT = -1
    }
}
