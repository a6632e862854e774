/*
 * Iterates a channel as a hasNext/next pair. hasNext claims the next receive position and tries to
 * take an element at once; when it cannot, it sets up a cancellable continuation and returns that
 * continuation's result, which is later resumed with true, false or the close cause. The element
 * found is kept in receiveResult, which next hands back and resets, so each next needs a preceding
 * hasNext that returned true.
 */
package unnamed

import kotlin.Result
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Implements ResultCallback9 so that the iterator itself can be passed as the waiter argument to
 * channel.I.
 */
class ChannelIteratorImpl<E>(
    val channel: kotlinx.coroutines.channels.a<E>
) : ResultCallback9 {
    /**
     * Holds NO_RESULT when nothing has been fetched, CLOSED after the channel ended, or else the
     * fetched element.
     */
    var receiveResult: Any? = ChannelMarkers.NO_RESULT
    /**
     * Set while hasNext is arranging a suspension, and cleared once an element or a close is
     * found.
     */
    var continuation: CancellableContinuation2<Boolean?>? = null

    /**
     * Forwards to the pending continuation; with none pending it does nothing.
     */
    override fun onResult(ze: CellSegment, i: Int) {
        val s = this.continuation
        s?.onResult(ze, i)
    }

    /**
     * Returns true, returns false, throws the close cause, or returns cont.getResult(), which is
     * either an immediate value or the suspension marker for the coroutine machinery.
     */
    fun hasNext(impl: ContinuationImpl): Any? {
        // Check for repeated hasNext invocation

        if (receiveResult !== ChannelMarkers.NO_RESULT && receiveResult !== ChannelMarkers.CLOSED) return true
        var t = kotlinx.coroutines.channels.a.m0.get(channel) as ReceiveSegment // receivers head
        while (true) {
            // Check for channel were just closed
            if (channel.x()) {
                receiveResult = ChannelMarkers.CLOSED
                val e = channel.p()
                if (e == null) return false else throw e  // closed with no exception -- return false
            }
            // Read element the from buffer or from send waiter.
            val i = kotlinx.coroutines.channels.a.X.getAndIncrement(channel)
            val b = ChannelMarkers.SEGMENT_SIZE
            // The position splits into a segment id (quotient) and a cell index (remainder); e.g.
            // with a size of 32, position 70 is segment 2, cell 6.
            val id = i / b
            val index = (i % b).toInt()
            // When the current segment is not the one with that id, channel.o is asked for it; a
            // null result restarts the loop with a new position.
            val t1 = if (t.id != id) {
                channel.o(id, t)
                    ?: continue // not found -- retry from head
            } else t
            // The first attempt passes null as the waiter, so it cannot suspend, which is why
            // SUSPEND counts as unreachable here.
            when (val result = channel.I(t1, index, i, null)) {
                ChannelMarkers.SUSPEND -> error("unreachable")
                ChannelMarkers.FAILED -> {
                    // The segment's predecessors are cleaned only when i is below channel.u(); the
                    // loop then continues from t1.
                    if (i < channel.u()) t1.cleanPrev()
                    t = t1
                    continue
                }
                // No element is ready, so the attempt is repeated with this iterator as the waiter
                // inside a cancellable continuation.
                ChannelMarkers.SUSPEND_NO_WAITER -> {
                    val cont = CancellableContinuations.getOrCreate(impl.intercepted())
                    try {
                        this.continuation = cont
                        when (val result1 = channel.I(t1, index, i, this)) {
                            // The waiter was stored; onResult passes the segment and cell on to
                            // the continuation.
                            ChannelMarkers.SUSPEND -> onResult(t1, index)
                            else -> run resume@{
                                // This retry loop mirrors the outer one, but it resumes cont
                                // instead of returning, because the continuation is already set
                                // up.
                                if (result1 === ChannelMarkers.FAILED) {
                                    if (i < channel.u()) t1.cleanPrev()
                                    var t2 = kotlinx.coroutines.channels.a.m0.get(channel) as ReceiveSegment // receivers head
                                    hasNextSearchNoWaiterAgain@ while (true) {
                                        if (channel.x()) {
                                            // The continuation is cleared before it is resumed
                                            // with false for a close without a cause, or with the
                                            // cause as a failure.
                                            val s = this.continuation!!
                                            this.continuation = null
                                            this.receiveResult = ChannelMarkers.CLOSED
                                            val e = channel.p()
                                            if (e == null) {
                                                s.resumeWith(Result.success(false))
                                                return@resume
                                            }
                                            s.resumeWith(Result.failure(e))
                                            return@resume
                                        }
                                        val i2 = kotlinx.coroutines.channels.a.X.getAndIncrement(channel)
                                        val b2 = ChannelMarkers.SEGMENT_SIZE
                                        val id2 = i2 / b2
                                        val index2 = (i2 % b2).toInt()
                                        val t3 = if (t2.id != id2) {
                                            channel.o(id2, t2)
                                                ?: continue@hasNextSearchNoWaiterAgain // not found -- retry from head
                                        } else t2
                                        t2 = t3
                                        when (val result2 = channel.I(t3, index2, i2, this)) {
                                            ChannelMarkers.SUSPEND -> {
                                                onResult(t3, index2)
                                                return@resume
                                            }
                                            ChannelMarkers.FAILED -> {
                                                if (i2 < channel.u()) t3.cleanPrev()
                                                continue@hasNextSearchNoWaiterAgain
                                            }
                                            // A waiter is supplied on this path, so this result is
                                            // not expected.
                                            ChannelMarkers.SUSPEND_NO_WAITER -> error("unexpected")
                                            else -> {
                                                // Found element
                                                t3.cleanPrev()
                                                this.receiveResult = result2
                                                this.continuation = null
                                                break@hasNextSearchNoWaiterAgain
                                            }
                                        }
                                    }
                                } else {
                                    // Received an element directly from a waiting sender
                                    t1.cleanPrev()
                                    this.receiveResult = result1
                                    this.continuation = null
                                }
                                // Reached only after an element was stored, whether it came from
                                // the retry loop or directly from a sender; the close paths
                                // returned earlier.
                                cont.resumeValue(true, null)
                            }
                        }
                    } catch (e: Throwable) {
                        // A throw while arranging the suspension releases the claimed continuation
                        // before the exception propagates.
                        cont.releaseClaimed()
                        throw e
                    }
                    return cont.getResult()
                }
                else -> {
                    // Found an element in the buffer
                    t1.cleanPrev()
                    this.receiveResult = result
                    return true
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun next(): E {
        val result = this.receiveResult
        // next is invalid before hasNext.
        if (result === ChannelMarkers.NO_RESULT) error("`hasNext()` has not been invoked")
        // The reset forces a new hasNext call for the following element.
        this.receiveResult = ChannelMarkers.NO_RESULT
        if (result === ChannelMarkers.CLOSED) throw channel.q() // rethrow the original exception from channel
        return result as E
    }
}
