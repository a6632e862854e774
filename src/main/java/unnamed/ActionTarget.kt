package unnamed

/**
 * What a biometric prompt reports to (BiometricLoginCallback, the lock screens' listener): the
 * prompt starts and stops listening, and each attempt ends in success, failure or an error
 * (cancelled, locked out ...), each with the set of per-biometric-type results. A listener
 * overrides the events it acts on.
 *
 * A wrapper that hands the events on later (TimeoutSubscription) takes them through the
 * subscribe and cancel/complete calls and delivers them to its target with deliver, discard and
 * redeliver; a target that is not wrapped receives them directly.
 */
abstract class ActionTarget {
    open fun startListening() {}

    open fun stopListening() {}

    open fun onSuccess(response: Set<*>) {}

    open fun onFailure(response: Set<*>) {}

    open fun onError(response: Set<*>) {}

    /** Results of a failed attempt (INTERNAL_ERROR results of BiometricAuthTask among them). */
    open fun subscribeAll(subscription: Set<Any?>) = deliver(subscription)

    /** Results of an attempt that ended in an error or a cancel. */
    open fun subscribeFirst(subscription: Set<Any?>) = discard(subscription)

    /** Results of a successful attempt, whose result stays pending with the host. */
    open fun subscribeSnapshot(subscription: Set<Any?>) = redeliver(subscription)

    /** The prompt was cancelled. */
    open fun cancel() = stopListening()

    /**
     * The prompt stopped after its result. Its listening ends with the session (execute), so the
     * result that follows still finds the target listening.
     */
    open fun complete() {}

    open fun deliver(response: Set<*>) = onFailure(response)

    open fun discard(response: Set<*>) = onError(response)

    open fun redeliver(response: Set<*>) = onSuccess(response)

    /** Run once by the host's cancel action (ResetFlagAction) when a session ends while still listening. */
    open fun execute() = stopListening()
}
