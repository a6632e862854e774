package com.evvitia.roboform.fillform

import androidx.lifecycle.MutableLiveData
import com.evvitia.lib_util.model.Status
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.web.UrlUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import unnamed.Resource

/**
 * The coroutine bodies of MatchingRepository: publishing a result to its observers, one match
 * query, and the rerun after the vault's data changed.
 */
object MatchingRepositoryJobs {

    /** LiveData values are set on the main thread. */
    @JvmStatic
    suspend fun publish(repository: MatchingRepository, resource: Resource) {
        withContext(Dispatchers.Main) {
            @Suppress("UNCHECKED_CAST")
            (repository.observers as MutableLiveData<Any?>).value = resource
        }
    }

    @JvmStatic
    suspend fun match(repository: MatchingRepository, query: String, clearOthers: Boolean) {
        // A cancel during this 150 ms wait stops the job before the vault is asked.
        delay(150)
        // Internal urls publish an empty success without a lookup.
        if (UrlUtils.isInternalUrl(query)) {
            publish(repository, Resource(Status.SUCCESS, emptyList<FileItem>(), null))
            return
        }
        try {
            val matchings = RFlib.getMatching(query, clearOthers).await().toMutableList()
            repository.matchingCount = matchings.size
            // Most used first, then by name ignoring case, then case-sensitively.
            matchings.sortWith(compareByDescending<FileItem> { it.usageCount }.thenBy(String.CASE_INSENSITIVE_ORDER) { it.fileName }.thenBy { it.fileName })
            publish(repository, Resource(Status.SUCCESS, matchings, null))
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            // A failed lookup is published with its error.
            publish(repository, Resource(Status.ERROR, null, t))
        }
    }

    /** After 500 ms, matching reruns for the last url with every pending query cancelled first. */
    @JvmStatic
    suspend fun rerunAfterDataChange(repository: MatchingRepository) {
        delay(500)
        repository.callMatching(repository.lastQuery ?: "", true)
    }
}
