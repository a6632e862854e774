package unnamed

/**
 * The security set-up dialogs' listener for their biometric prompt (handed to
 * BiometricPromptHost.authenticate): first fires when the prompt ends without success (error,
 * cancel, lockout), second when it succeeds. A single failed attempt leaves the prompt open and
 * fires nothing. Each event is delivered once. kind tells the dialogs apart (0 register, 1 set-up).
 */
class BiometricPromptEvents(val kind: Int) : ActionTarget() {
    val first = SingleLiveEvent<Unit>()
    val second = SingleLiveEvent<Unit>()

    override fun onSuccess(response: Set<*>) {
        second.postValue(Unit)
    }

    override fun onError(response: Set<*>) {
        first.postValue(Unit)
    }
}
