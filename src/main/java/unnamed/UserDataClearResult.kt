package unnamed

/** Outcome of clearing a feature's user data: complete only when every step succeeded. */
data class UserDataClearResult(val isComplete: Boolean)
