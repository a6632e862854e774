package unnamed

/** Told when a biometric prompt host's session ends without a result (BiometricPromptHost). */
fun interface CancelCallback {
    operator fun invoke()
}
