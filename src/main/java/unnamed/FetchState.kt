package unnamed

/**
 * Where a Remote Config fetch stands (VersionsCheck.fetchFirebaseRemoteConfig): running, done
 * (whether new values were activated), or failed.
 */
sealed class FetchState

object FetchLoading : FetchState()

class FetchSuccess(val activated: Boolean) : FetchState()

class FetchError(val error: Exception) : FetchState()
