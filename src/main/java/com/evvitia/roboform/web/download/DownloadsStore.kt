package com.evvitia.roboform.web.download

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import unnamed.AppDownload

/**
 * The stored copy of a DownloadsSingleton's finished-downloads list: it is read from the
 * preferences once in the background, then written back after each change signal. Entries added
 * before the read finishes stay first (newest first). Once the user's data was cleared nothing is
 * read or written. Saving runs under the singleton's lock, the lock its clearing takes too.
 */
class DownloadsStore(private val downloads: DownloadsSingleton) {
    private val loaded = CompletableDeferred<Unit>()
    private val changes = Channel<Unit>(Channel.CONFLATED)

    fun start(scope: CoroutineScope) {
        scope.launch(Dispatchers.IO) {
            try {
                @Suppress("UNCHECKED_CAST")
                val stored = DownloadsSingleton.loadDownloads(downloads, downloads.context) as List<AppDownload>
                synchronized(downloads) {
                    if (!downloads.userDataCleared) {
                        downloads.recentDownloads.addAll(stored)
                    }
                }
                downloads.ready = true
            } finally {
                loaded.complete(Unit)
            }
            for (change in changes) {
                if (downloads.userDataCleared) continue
                val snapshot = downloads.getRecentDownloads()
                synchronized(downloads.lock) {
                    if (!downloads.userDataCleared) {
                        DownloadsSingleton.saveDownloads(downloads, downloads.context, snapshot)
                    }
                }
            }
        }
    }

    /** Asks for the list to be written back; several requests before the write make one. */
    fun requestSave() {
        changes.trySend(Unit)
    }

    /** Suspends until the stored list has been read (or the read failed). */
    suspend fun awaitLoaded() {
        loaded.await()
    }
}
