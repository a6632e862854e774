package unnamed

/** Names the shared-preferences cleanup of HomeDir.removeUserData in its log lines. */
object SharedPrefsCleaner
