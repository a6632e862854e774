/*
 * awaitResult passes the string to the fetcher along with a DispatchFunction built from 19.
 * dispatchUpdate sends a status to an IndexedSetter by position, or to any other callback as
 * combined text.
 */
package unnamed

object CoroutineHelpers {
    suspend fun awaitResult(fetcher: SuspendFetcher, s: String?) {
        fetcher.fetch(s, DispatchFunction(19))
    }

    fun dispatchUpdate(callback: BiometricCallback, i: Int, isValue: SoftwarePromptStatus) {
        if (callback is IndexedSetter) {
            callback.setEntry(i, isValue)
        } else {
            callback.onMessage(isValue.combinedText())
        }
    }
}
