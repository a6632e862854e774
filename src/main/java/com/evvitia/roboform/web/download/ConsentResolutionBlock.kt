/*
 * Passes the user's network-consent answer for one download to the download manager, guarded by
 * the ServiceHub operation gate, then releases the helper's pending id on both the refused path
 * and the completed path.
 */
package com.evvitia.roboform.web.download

import kotlinx.coroutines.CoroutineScope
import unnamed.ServiceHub

class ConsentResolutionBlock(
    private val downloadId: Long,
    private val consentSink: AppManagedDownloadManager,
    private val consentGranted: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The pending id is only cleared while it still refers to this download
        if (!ServiceHub.tryBeginOperation()) {
            AppDownloadConsentHelper.pendingDownloadId.compareAndSet(downloadId, 0L)
            return
        }

        try {
            consentSink.resolveNetworkConsent(
                downloadId = downloadId,
                approved = consentGranted,
            )
        } finally {
            // The finally block also runs if resolveNetworkConsent throws or the coroutine is
            // cancelled, so the started operation is always finished.
            ServiceHub.finishDownloadOperation()
            AppDownloadConsentHelper.pendingDownloadId.compareAndSet(downloadId, 0L)
        }
    }
}
