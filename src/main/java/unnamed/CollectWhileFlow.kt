@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.flow.internal.AbortFlowException

/**
 * Hands each value to [predicate] and aborts the flow as soon as it returns false.
 */
class CollectWhileFlow(
    val predicate: suspend ValueCollector<Any?>.(Any?) -> Boolean,
    val upstream: ValueCollector<Any?>
) : ValueCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Throwing ends collection; passing this collector as owner ties the abort to this
        // collector.
        if (!predicate(upstream, value)) throw AbortFlowException(this)
    }
}
