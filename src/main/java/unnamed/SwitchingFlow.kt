/*
 * Chooses how to collect by kind and casts source to the matching type. Kinds 0 and 1 wrap the
 * collector in a FlowValueMapper tagged with the same kind, kind 2 emits each element of an
 * iterable in order, kind 3 emits source once, kind 4 collects a LimitedFlow, and any other kind
 * combines an array of flows.
 */
package unnamed

import androidx.work.impl.constraints.`WorkConstraintsTracker$track$$inlined$combine$1$3`
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.internal.AbortFlowException

class SwitchingFlow(val kind: Int, val source: Any) : Flow2 {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(nu: ValueCollector) {
        when (kind) {
            0 -> (source as RoomTransactionFlow).collect(FlowValueMapper(nu, 0))
            1 -> (source as SourceFlow).collect(FlowValueMapper(nu, 1))
            2 -> for (it in source as Iterable<*>) nu.emit(it)
            3 -> nu.emit(source)
            4 -> {
                // A fresh owner object tags this collection, so only an AbortFlowException
                // carrying it is swallowed and ends collection normally; any other abort is
                // rethrown.
                val owner = Any()
                val index = Ref.IntRef()
                try { (source as LimitedFlow).collect(kotlinx.coroutines.flow.f(index, nu, owner, 1)) } 
                catch (e: AbortFlowException) { if (e.b != owner) throw e }
            }
            else -> {
                val flows = source as Array<Flow2>
                suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                    kotlinx.coroutines.flow.internal.g.a(nu, MapBuilderSupplier(1, flows), `WorkConstraintsTracker$track$$inlined$combine$1$3`(3, null), continuation, flows)
                }
            }
        }
    }
}
