/*
 * Adapts a coroutine job so that it also acts as a send/receive channel. Channel calls such as
 * send, trySend, receive, tryReceive, iteration and close are forwarded to the wrapped channel
 * object. Job events (cancellation, failure and normal completion) are passed on to that same
 * object, so the job and the channel share one lifecycle. The close-handler slot lives on the
 * channel and is only changed through compare-and-set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlinx.coroutines.JobCancellationException

class ChannelBackedFlow(
    context: CoroutineScopeContext,
    val channel: kotlinx.coroutines.channels.a<Any?>,
    initParentJob: Boolean,
    active: Boolean
) : CoroutineBase<Unit>(context, initParentJob, active), ProducerChannelScope<Any?>, SendReceiveChannel<Any?> {

    override fun cancelInternal(cause: CancellationException) {
        channel.h(cause, true)
        cancelCoroutine(cause)
    }

    override fun close(cause: Throwable?): Boolean {
        return channel.h(cause, false)
    }

    /**
     * Returns early once the job is already cancelled, so a repeated call does nothing. A null
     * cause is replaced by a JobCancellationException built from this job's own message and
     * pointing back at this job.
     */
    override fun cancel(cause: CancellationException?) {
        if (isCancelled) {
            return
        }
        this.cancelInternal(
            cause ?: JobCancellationException(this.cancellationExceptionMessage(), null, this)
        )
    }

    override fun onReceiveClause() = channel.g()

    override fun iterator(): ChannelElementIterator {
        return ChannelElementIterator(channel)
    }

    override fun tryReceive(): Any? {
        return channel.j()
    }

    /**
     * The failure goes to the context's exception handling only when channel.h(cause, false)
     * returns false and the job has not handled it; otherwise nothing more happens here.
     */
    override fun onCancelled(cause: Throwable, handled: Boolean) {
        if (!channel.h(cause, false) && !handled) {
            CoroutineExceptionHandling.handle(context, cause)
        }
    }

    override suspend fun receiveCatching(): Any? {
        return kotlinx.coroutines.channels.a.D(channel)
    }

    override fun onCompleted(value: Unit) {
        channel.c(null)
    }

    override suspend fun receive() = channel.n()

    /**
     * Registers [handler] to run once the channel is closed, or runs it at once if it already is.
     */
    fun invokeOnClose(handler: (Any?) -> Unit) {
        // Cast so that get and compareAndSet accept the channel object and the handler as plain
        // Any values.
        @Suppress("UNCHECKED_CAST")
        val updater = kotlinx.coroutines.channels.a.p0 as AtomicReferenceFieldUpdater<Any, Any?>
        // First try to put handler into an empty slot. The loop retries only while the slot still
        // reads null, so a slot already taken falls through to the checks below.
        do {
            if (updater.compareAndSet(channel, null, handler)) {
                return
            }
        } while (updater.get(channel) == null)
        var currentHandler: Any?
        while (true) {
            currentHandler = updater.get(channel)
            val closedMarker = ChannelMarkers.CLOSE_HANDLER_CLOSED
            if (currentHandler !== closedMarker) {
                break
            }
            val invokedMarker = ChannelMarkers.CLOSE_HANDLER_INVOKED
            do {
                if (updater.compareAndSet(channel, closedMarker, invokedMarker)) {
                    handler(channel.p())
                    return
                }
            } while (updater.get(channel) === closedMarker)
        }
        // Any other occupant makes registration fail: the invoked marker gets its own message, and
        // a real handler is reported through StateErrors.fail.
        if (currentHandler === ChannelMarkers.CLOSE_HANDLER_INVOKED) {
            throw IllegalStateException("Another handler was already registered and successfully invoked")
        }
        StateErrors.fail(currentHandler, "Another handler is already registered: ")
    }

    override fun trySend(element: Any?): Any? {
        return channel.r(element)
    }

    override suspend fun send(element: Any?) = channel.t(element)
}
