package unnamed

/**
 * A biometric prompt host's session (BiometricPromptHost): the open session's id (null when none
 * is open) and the counter that numbers them, the id whose result is still awaited, the callbacks
 * waiting for it, and whether the session finished.
 */
class SessionState {
    var sessionId: Long? = null
    var idCounter: Long = 0L
    var pendingResultId: Long? = null
    var finished: Boolean = false
    val pendingCallbacks: MutableList<Any> = mutableListOf()

    /** Whether [id] is the open session. */
    fun isCurrent(id: Long): Boolean = sessionId == id
}
