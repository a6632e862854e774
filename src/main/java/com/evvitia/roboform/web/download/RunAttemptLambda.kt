/*
 * Chooses how to continue a download attempt from the status of its first response. A 200 leads to
 * a sequential download, a 206 to a segmented one, and any other status throws IOException.
 */
package com.evvitia.roboform.web.download

import java.io.IOException
import java.nio.channels.FileChannel
import okhttp3.OkHttpClient
import okhttp3.Response
import unnamed.AttemptResult
import unnamed.DownloadProgressListener
import unnamed.DownloadRecord

internal class RunAttemptLambda(
    private val coordinator: AppDownloadSegmentCoordinator,
    private val request: DownloadRecord,
    private val client: OkHttpClient,
    private val transport: AppDownloadTransport,
    private val channel: FileChannel,
    private val progress: DownloadProgressListener,
    private val rangeSupported: Boolean
) {
    suspend operator fun invoke(response: Response): AttemptResult {
        when (response.code) {
            200 -> {
                // OkHttp reports -1 when the body length is unknown. Only then is a separate
                // length lookup made; otherwise 0 is passed on as the file size.
                val contentLength = response.body!!.contentLength()
                val fileSize = if (contentLength < 0L) {
                    coordinator.fetchContentLength(request, client, transport)
                } else {
                    0L
                }
                val reason = if (rangeSupported) "range_unsupported" else "sequential_restart"
                return coordinator.downloadSequentially(response, channel, progress, reason, fileSize)
            }
            206 -> return coordinator.downloadSegments(request, client, transport, response, channel, progress, rangeSupported)
            else -> throw IOException("Server rejected the download request")
        }
    }
}
