package unnamed

import kotlin.jvm.internal.Ref.BooleanRef

/**
 * Each callback is posted to the main thread, and each posted action carries scheduler and token.
 * As the listener of the host's BiometricPromptCompat, a success, a failed attempt and an error
 * reach subscribeAll, subscribeFirst and subscribeSnapshot; stopping after a result completes it.
 * While the prompt listens, flag is set, so the host's cancel action ends the delegate's listening.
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

    override fun onSuccess(response: Set<*>) = subscribeAll(response.toSet<Any?>())

    override fun onFailure(response: Set<*>) = subscribeFirst(response.toSet<Any?>())

    override fun onError(response: Set<*>) = subscribeSnapshot(response.toSet<Any?>())
}
