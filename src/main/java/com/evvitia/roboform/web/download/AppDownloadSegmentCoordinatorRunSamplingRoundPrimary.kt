/*
 * Waits for the request to complete, then copies exactly sampleLength bytes from the stream into
 * the file in chunks. After each write it advances the shared position in buffer and reports
 * progress. It returns the number of bytes copied.
 */
package com.evvitia.roboform.web.download

import java.io.IOException
import java.io.InputStream
import java.nio.channels.FileChannel
import kotlinx.coroutines.CoroutineScope
import unnamed.ScriptResultListener
import unnamed.ThrottledInvoker
import unnamed.TransferState

private suspend fun CoroutineScope.runPrimary(
    request: ScriptResultListener<*>,
    coordinator: AppDownloadSegmentCoordinator,
    input: InputStream,
    total: Long,
    file: FileChannel,
    progress: ThrottledInvoker,
    buffer: TransferState,
): Long {
    request.await()
    val sampleLength = coordinator.sampleLength.toLong()
    var downloaded = 0L
    while (downloaded < sampleLength) {
        coordinator.checkTransfer(buffer)
        val written = buffer.position
        val bytes = buffer.buffer
        // Chunks are 64 KiB (65,536 bytes) until the remainder is smaller. For example, a
        // sampleLength of 70,000 reads 65,536 bytes and then 4,464.
        val toRead = minOf(8 * 8 * 1024L, sampleLength - downloaded).toInt()
        val read = input.read(bytes, 0, toRead)
        if (read < 0) {
            throw IOException("Primary response ended during sampling")
        }
        if (read == 0) continue
        val relative = written.get()
        // addExact throws on Long overflow, so the position cannot wrap to a negative offset.
        val next = Math.addExact(relative, read.toLong())
        coordinator.writeSample(file, buffer.buffer, read, relative, next, total, read.toLong())
        written.set(next)
        downloaded += read
        progress.report(next, total)
    }
    return downloaded
}
