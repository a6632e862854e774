/*
 * Runs one download into a file over a connection opened for the record, while an optional watcher
 * raises a flag when the network monitor says the network can no longer be used. The flag is
 * passed to downloadToFile as policyLost. Afterward the watcher is stopped, the connection's cache
 * is closed and, if requested, pooled connections are evicted.
 */
package com.evvitia.roboform.web.download

import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.DownloadRecord

internal class DownloadLegacyNetworkPolicyBlock(
    private val service: AppDownloadForegroundService,
    private val record: DownloadRecord,
    private val listener: AppManagedDownloadManager,
    private val startOffset: Long,
    private val file: File,
) {
    suspend operator fun invoke(scope: CoroutineScope): Long {
        val connection = service.openConnection(record)
        val monitorJob = AtomicBoolean(false)
        // The watcher exists only when network policy is enabled; otherwise policyLost stays false
        // for the whole transfer.
        val policyWatchJob = if (service.networkPolicyEnabled) {
            scope.launch {
                service.networkMonitor.stateFlow.collect { policy ->
                    if (!policy.canUse) {
                        // Once set, the flag is never cleared, even if a later snapshot allows use
                        // again.
                        monitorJob.set(true)
                    }
                }
            }
        } else {
            null
        }

        return try {
            service.downloadToFile(
                listener = listener,
                row = record,
                startOffset = startOffset,
                file = file,
                client = connection.client,
                policyLost = monitorJob,
            )
        } finally {
            // The watcher never completes on its own, so it is cancelled before cleanup.
            withContext(NonCancellable) { policyWatchJob?.cancelAndJoin() }
            connection.cache?.close()
            if (connection.evictOnFinish) {
                connection.client.connectionPool.evictAll()
            }
        }
    }
}
