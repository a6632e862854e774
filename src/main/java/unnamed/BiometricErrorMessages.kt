package unnamed

import dev.tornelor.biometric.compat.AuthenticationFailureReason

/**
 * The message BiometricLoginCallback posts for a biometric error or failure: none when the user
 * or the app cancelled the prompt, else the text for the reason, followed by the prompt's own
 * description when it adds something. Written from its callers.
 */
object BiometricErrorMessages {
    @JvmStatic
    fun build(text: String, reason: AuthenticationFailureReason?, description: CharSequence?): String? {
        if (reason == AuthenticationFailureReason.CANCELED_BY_USER || reason == AuthenticationFailureReason.CANCELED) {
            return null
        }
        val detail = description?.toString()?.trim()
        return if (detail.isNullOrEmpty() || detail == text) text else "$text\n$detail"
    }
}
