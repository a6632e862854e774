package unnamed

import kotlin.jvm.internal.Ref.BooleanRef

/**
 * Each callback is posted to the main thread, and each posted action carries scheduler and token.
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
        ClipboardHelperRoles.runOnMainThread(PendingAction(
            scheduler,
            token,
            SetDispatchRunnable(scheduler, delegate, subscription, 1)
        ))
    }

    override fun subscribeAll(subscription: Set<Any?>) {
        ClipboardHelperRoles.runOnMainThread(PendingAction(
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
        ClipboardHelperRoles.runOnMainThread(TaskRunner(
            scheduler,
            token,
            this@TimeoutSubscription,
            subscription,
            delegate
        ))
    }

    override fun cancel() {
        ClipboardHelperRoles.runOnMainThread(PendingAction(
            scheduler,
            token,
            TaskDispatcher(
                22,
                scheduler
            )
        ))
    }

    override fun complete() {
        ClipboardHelperRoles.runOnMainThread(TaskRunner(
            scheduler,
            token,
            flag,
            delegate,
            3
        ))
    }
}
