/*
 * Wraps an upstream stream so that collecting it hands the downstream collector to the upstream
 * inside a MappingCollector, with kind choosing whether 2 or 5 is passed to that wrapper.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class MappedFlow implements ValueStream {
    public final int kind;
    public final ValueStream upstream;

    public MappedFlow(ValueStream valueStream, int i) {
        this.kind = i;
        this.upstream = valueStream;
    }

    @Override
    public final Object collect(ValueCollector collector, Continuation continuation) {
        Object done = Done.INSTANCE;
        ValueStream stream = this.upstream;
        switch (this.kind) {
            case 0: {
                Object result = stream.collect(new MappingCollector(collector, 2), continuation);
                // A suspended upstream passes the suspension marker up; otherwise Done.INSTANCE is
                // returned whatever the upstream returned.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : done;
            }
            default: {
                Object result = stream.collect(new MappingCollector(collector, 5), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : done;
            }
        }
    }
}
