package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

// caseId tells first() from firstOrNull(); both stop collecting at the first matching value
class FirstCollector(
    val upstream: suspend (Any?) -> Boolean,
    val result: Ref.ObjectRef<Any?>,
    val caseId: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (upstream(value) as Boolean) {
            result.element = value
            // Passing this as owner lets the collecting operator tell its own abort from one
            // thrown by another collector.
            throw AbortFlowException(this)
        }
    }
}
