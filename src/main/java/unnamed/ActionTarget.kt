package unnamed

/**
 * What a biometric prompt reports to (BiometricLoginCallback, the lock screens' listener): the
 * prompt starts and stops listening, and each attempt ends in success, failure or an error
 * (cancelled, locked out ...), each with the set of per-biometric-type results. A listener
 * overrides the events it acts on.
 */
abstract class ActionTarget {
    open fun startListening() {}

    open fun stopListening() {}

    open fun onSuccess(response: Set<*>) {}

    open fun onFailure(response: Set<*>) {}

    open fun onError(response: Set<*>) {}
}
