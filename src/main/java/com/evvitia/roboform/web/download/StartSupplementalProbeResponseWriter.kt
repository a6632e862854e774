/*
 * Handles the HTTP response to a supplemental range probe. It first classifies the status and
 * range headers and reports an unsupported or rejected result through outputSink. Otherwise it
 * reads the body only when asked by commands taken from chunkChannel. A 206 passes only when
 * RangeResponseValidator accepts it, while 412 and 416 also set the unsupported flag in the shared
 * transferState. While a command is being served, stateRef holds it so the caller can settle it if
 * an exception escapes. Buffered samples are handed to the coordinator on commit.
 */
package com.evvitia.roboform.web.download

import java.io.InputStream
import java.nio.channels.FileChannel
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import okhttp3.Response
import unnamed.CommitProbe
import unnamed.FailedSignal
import unnamed.FinishProbe
import unnamed.ProbeCommand
import unnamed.ProbeFailed
import unnamed.ProbeFinished
import unnamed.ProbeOutcome
import unnamed.ProbeRange
import unnamed.ProbeState
import unnamed.ProbeUnsupported
import unnamed.RangeResponseValidator
import unnamed.ReadSample
import unnamed.RejectedResponse
import unnamed.SampleFailed
import unnamed.SampleRead
import unnamed.SegmentSpec
import unnamed.StartedSignal
import unnamed.StatusDeferred
import unnamed.UnsupportedResponse
import unnamed.UnsupportedSignal

internal class StartSupplementalProbeResponseWriter(
    private val coordinator: AppDownloadSegmentCoordinator,
    private val probePlan: ProbeRange,
    private val rangeOffset: Long,
    private val resourceKey: String,
    private val transferState: ProbeState,
    private val outputSink: StatusDeferred,
    private val chunkChannel: kotlinx.coroutines.channels.a<ProbeCommand>,
    private val stateRef: Ref.ObjectRef<ProbeCommand?>,
    private val fileChannel: FileChannel,
    private val segmentSpec: SegmentSpec,
) {

    suspend operator fun invoke(response: Response): ProbeOutcome {
        // A null result means the 206 passed validation; any status other than 206, 412 or 416
        // becomes a supplemental_rejected rejection.
        val rejection = when (response.code) {
            206 -> {
                val plan = probePlan
                val code = response.code
                val contentRange = response.header("Content-Range")
                val length = response.body!!.contentLength()
                val etag = response.header("ETag")
                val encoding = response.header("Content-Encoding")
                if (RangeResponseValidator.validate(plan, code, contentRange, length, rangeOffset, resourceKey, etag, encoding).accepted) {
                    null
                } else {
                    UnsupportedResponse
                }
            }
            412, 416 -> UnsupportedResponse
            else -> RejectedResponse("supplemental_rejected", false)
        }

        // The unsupported flag is set before signalling because the outer writer's exception
        // handlers check it too.
        if (rejection == UnsupportedResponse) {
            transferState.unsupported.set(true)
            outputSink.W(UnsupportedSignal)
            return ProbeUnsupported
        }
        if (rejection is RejectedResponse) {
            outputSink.W(FailedSignal(rejection.reason))
            return ProbeFailed(rejection.reason)
        }

        // The body stream is opened only after the response has been accepted.
        val body = response.body!!.byteStream()
        return readChunks(body)
    }

    // Serves commands from the channel until one of them settles the probe outcome.
    private suspend fun readChunks(body: InputStream): ProbeOutcome {
        // The capacity matches the limit of ten samples enforced below.
        val samples = ArrayList<ByteArray>(10)
        // StartedSignal is sent once, before the first command is taken.
        outputSink.W(StartedSignal)

        var outcome: ProbeOutcome? = null
        while (true) {
            // Every branch that settles the probe sets outcome and loops back, so the loop ends
            // here on the next pass.
            if (outcome != null) {
                return outcome
            }

            // The command is recorded before it is handled, so an exception while handling leaves
            // it in stateRef for the caller.
            val next = chunkChannel.n()
            stateRef.element = next
            when (next) {
                is ReadSample -> {
                    next.ready.A()

                    // With ten samples already kept, an eleventh read request fails the whole
                    // probe instead of reading.
                    if (samples.size >= 10) {
                        next.reply.W(SampleFailed("probe_sample_limit"))
                        outcome = ProbeFailed("probe_sample_limit")
                        stateRef.element = null
                        continue
                    }

                    // Each sample is the smaller of the coordinator's chunk size and the probe
                    // range size; for example, a chunk size of 65536 with a range of 4096 reads
                    // 4096 bytes.
                    val byteTarget = minOf(coordinator.sampleChunkSize, probePlan.size()).toInt()

                    val chunk = ByteArray(byteTarget)
                    var offset = 0
                    var complete = true
                    // Partial reads accumulate until the chunk is full, a read of zero simply
                    // loops again, and the stop check runs before every read.
                    while (offset < byteTarget) {
                        coordinator.ensureNotStopped()
                        val readCount = body.read(chunk, offset, byteTarget - offset)
                        // End of stream before the chunk fills means the server sent fewer bytes
                        // than requested.
                        if (readCount < 0) {
                            complete = false
                            break
                        }
                        if (readCount > 0) {
                            offset += readCount
                        }
                    }

                    if (!complete) {
                        next.reply.W(SampleFailed("probe_incomplete"))
                        outcome = ProbeFailed("probe_incomplete")
                    } else {
                        // Only complete chunks are kept as samples.
                        samples += chunk
                        next.reply.W(SampleRead(chunk.size))
                    }
                    stateRef.element = null
                }
                is CommitProbe -> {
                    // The coordinator receives the unread body along with the buffered samples,
                    // and its result both answers the command and ends the loop.
                    outcome = coordinator.commitProbe(
                        body,
                        samples,
                        probePlan,
                        next.segmentIndex,
                        next.segmentKey,
                        fileChannel,
                        segmentSpec,
                        rangeOffset,
                        transferState,
                        0L
                    )
                    next.result.W(outcome)
                    stateRef.element = null
                }
                is FinishProbe -> {
                    // Finishing ends the probe without committing the buffered samples.
                    next.done.W(Unit)
                    stateRef.element = null
                    outcome = ProbeFinished
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
