package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * A [Flow] that collects [upstream] through a collector sharing a state ref,
 * which starts out as the [UNINITIALIZED] marker.
 */
public class TrackingFlow<T>(@JvmField val upstream: Flow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // Fresh per collect call; the marker rather than null means nothing has been received yet,
        // since T may be nullable.
        val state = Ref.ObjectRef<Any?>().apply { element = UNINITIALIZED }
        val listener = kotlinx.coroutines.flow.c(this, state, collector)
        upstream.collect(listener)
    }
}
