/*
 * Pairs a data flow with a process call that takes a callback and a continuation.
 */
package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

interface Processor {
    val data: Flow2

    fun process(func: Callback, continuation: ContinuationImpl): Any?
}
