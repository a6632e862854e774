package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FlowCollectorAdapter2 implements ValueCollector {
    public final AppCoroutineScope collector;

    public FlowCollectorAdapter2(final CollectingScope app_coroutine_scope) {
        collector = app_coroutine_scope;
    }

    /**
     * Returns the suspension marker unchanged so the caller suspends. Any other result of t is
     * replaced with kotlin.Unit.INSTANCE.
     */
    @Override
    public final Object emit(Object value, final Continuation continuation) {
        final Object object;
        object =
            collector.t(value, continuation);
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }

        return kotlin.Unit.INSTANCE;
    }
}
