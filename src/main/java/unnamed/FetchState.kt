package unnamed

/**
 * The state of a Remote Config fetch: running, done (whether new values were activated), or
 * failed with its error.
 */
sealed class FetchState

object FetchLoading : FetchState()

data class FetchSuccess(val activated: Boolean) : FetchState()

data class FetchError(val error: Exception) : FetchState()
