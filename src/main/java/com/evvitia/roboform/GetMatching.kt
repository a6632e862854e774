/*
 * Caches the per-URL results of the native GetMatching call as deferreds, with lookup and
 * computation serialized by matchingMutex.
 */
package com.evvitia.roboform

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.model.Status
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import unnamed.Resource

suspend fun getMatching(url: String, refresh: Boolean): CompletableDeferred<Resource<List<String>>> {
    RFlib.matchingMutex.withLock {
        // refresh clears the cached entries for every URL, not just this one.
        if (refresh) RFlib.matchingFilesForUrl.clear()
        RFlib.matchingFilesForUrl.get(url)?.let { return it }
        val result = CompletableDeferred<Resource<List<String>>>()
        // The entry is stored before the native call, but the lock is held until every path has
        // completed result, so other callers only see completed deferreds.
        RFlib.matchingFilesForUrl.put(url, result)
        try {
            val files = mutableListOf<String>()
            val error = SibErrorInfo()
            var success = false
            withContext(Dispatchers.IO) {
                success = RFlib.GetMatching(files, url, error)
            }
            if (success) result.complete(Resource(Status.SUCCESS, files, null))
            else {
                // Failed results are removed from the cache so the next call retries; only
                // successes stay cached.
                RFlib.matchingFilesForUrl.remove(url)
                result.complete(Resource(Status.ERROR, null, error))
            }
        } catch (ce: CancellationException) {
            if (!result.isCompleted) {
                RFlib.matchingFilesForUrl.remove(url)
                result.complete(Resource(Status.ERROR, null, ce))
            }
            // This catch has to come before the Throwable one, which would otherwise turn
            // cancellation into an ordinary error result.
            throw ce
        } catch (t: Throwable) {
            RFlib.matchingFilesForUrl.remove(url)
            result.complete(Resource(Status.ERROR, null, t))
        }
        return result
    }
}
