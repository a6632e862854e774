/*
 * Runs one supplemental probe request through the coordinator and maps its failures onto probe
 * outcomes. A response writer shares a command reference with this method, so the command being
 * served when an exception escaped can be completed, released or failed. Cancellation and I/O
 * errors become ProbeUnsupported when the unsupported flag is set, or ProbeStopped when a stop was
 * requested. Otherwise they are rethrown, except that an I/O error outside a coordinator cancel or
 * close is reported as supplemental_failed. The finally block runs on every exit and closes
 * outputSink and chunkChannel through the coordinator.
 */
package com.evvitia.roboform.web.download

import java.io.IOException
import java.nio.channels.FileChannel
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient
import okhttp3.Request
import unnamed.FailedSignal
import unnamed.ProbeCommand
import unnamed.ProbeFailed
import unnamed.ProbeOutcome
import unnamed.ProbeRange
import unnamed.ProbeState
import unnamed.ProbeStopped
import unnamed.ProbeUnsupported
import unnamed.SegmentSpec
import unnamed.StatusDeferred

internal class StartSupplementalProbeWriter(
    private val coordinator: AppDownloadSegmentCoordinator,
    private val httpClient: OkHttpClient,
    private val request: Request,
    private val cancelFlag: AtomicBoolean,
    private val transport: AppDownloadTransport,
    private val transferState: ProbeState,
    private val outputSink: StatusDeferred,
    private val chunkChannel: kotlinx.coroutines.channels.a<ProbeCommand>,
    private val probePlan: ProbeRange,
    private val rangeOffset: Long,
    private val resourceKey: String,
    private val fileChannel: FileChannel,
    private val segmentSpec: SegmentSpec,
) {

    suspend operator fun invoke(scope: CoroutineScope): ProbeOutcome {
        // The response writer writes this reference, and the handlers below read it to settle
        // whichever command was interrupted.
        val activeResponseChunkState = Ref.ObjectRef<ProbeCommand?>()
        try {
            val startSupplementalProbeResponseWriter = StartSupplementalProbeResponseWriter(
                coordinator,
                probePlan,
                rangeOffset,
                resourceKey,
                transferState,
                outputSink,
                chunkChannel,
                activeResponseChunkState,
                fileChannel,
                segmentSpec
            )
            // The response writer's invoke is passed as the callback, and its outcome is returned
            // unchanged.
            return coordinator.executeRequest(
                httpClient,
                request,
                cancelFlag,
                transport,
                startSupplementalProbeResponseWriter::invoke
            )
        } catch (cause: CancellationException) {
            // The unsupported check comes before the stop check, so a response marked unsupported
            // wins even if a stop was also requested.
            if (transferState.unsupported.get()) {
                coordinator.completePendingCommand(activeResponseChunkState.element, ProbeUnsupported, cause)
                return ProbeUnsupported
            }
            // A cancellation not caused by a stop fails the pending command and propagates.
            if (!transferState.stopRequested.get()) {
                AppDownloadSegmentCoordinator.failPendingCommand(activeResponseChunkState.element, cause)
                throw cause
            }
            coordinator.completePendingCommand(activeResponseChunkState.element, ProbeStopped, cause)
            return ProbeStopped
        } catch (cause: IOException) {
            // I/O failures follow the same order: unsupported first, then stop.
            if (transferState.unsupported.get()) {
                coordinator.completePendingCommand(activeResponseChunkState.element, ProbeUnsupported, cause)
                return ProbeUnsupported
            }
            if (!transferState.stopRequested.get()) {
                // A coordinator that is being cancelled or closed turns the I/O failure into a cancellation.
                if (coordinator.cancelRequested.get() || coordinator.closeRequested.get()) {
                    // The cancellation built from the I/O error is what gets thrown, not the
                    // original IOException.
                    val cancellation = AppDownloadSegmentCoordinator.toCancellation(cause)
                    AppDownloadSegmentCoordinator.failPendingCommand(activeResponseChunkState.element, cancellation)
                    throw cancellation
                }
                // Outside cancel or close, the command is released rather than failed, and the
                // probe ends as supplemental_failed.
                coordinator.releasePendingCommand(activeResponseChunkState.element)
                outputSink.W(FailedSignal("supplemental_failed"))
                return ProbeFailed("supplemental_failed")
            }
            coordinator.completePendingCommand(activeResponseChunkState.element, ProbeStopped, cause)
            return ProbeStopped
        } catch (cause: Throwable) {
            // Any other throwable fails the pending command and is passed to outputSink through
            // k0, but only when U reports false, before being rethrown.
            AppDownloadSegmentCoordinator.failPendingCommand(activeResponseChunkState.element, cause)
            if (!outputSink.U()) {
                outputSink.k0(cause)
            }
            throw cause
        } finally {
            // Always release the pending command and close the probe channels.
            val cancellation = AppDownloadSegmentCoordinator.toCancellation(null)
            // This runs even after a normal return, when the response writer has already cleared
            // the reference after answering each command.
            AppDownloadSegmentCoordinator.failPendingCommand(activeResponseChunkState.element, cancellation)
            // The same U check guards this fallback failure signal.
            if (!outputSink.U()) {
                outputSink.W(FailedSignal("supplemental_failed"))
            }
            AppDownloadSegmentCoordinator.closeProbe(outputSink, chunkChannel, cancellation)
        }
    }
}
