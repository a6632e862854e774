package unnamed

/**
 * Declares a suspending fetch taking a string key and a callback.
 */
interface SuspendFetcher {
    suspend fun fetch(
        key: String,
        callback: Callback4,
    )
}
