package unnamed

/**
 * The biometric prompt listener of the security set-up dialogs and the account-recovery start
 * (handed to BiometricPromptHost.authenticate): first fires when the prompt ends without success
 * (error, cancel, lockout), second when it succeeds. A single failed attempt leaves the prompt
 * open and fires nothing. Each event is delivered once. kind tells the screens apart (0 register,
 * 1 set-up, 2 the account-recovery start).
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
