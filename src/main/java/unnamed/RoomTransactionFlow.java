/*
 * A Flow2 that collects its upstream through a RoomFlowCollector, which wraps the downstream
 * ValueCollector together with the database and the Callback4 context. The upstream's result is
 * passed through only when it signals suspension.
 */
package unnamed;

import androidx.room.RoomDatabase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class RoomTransactionFlow implements Flow2 {
    public final Flow2 upstream;
    public final RoomDatabase db;
    public final Callback4 context;

    public RoomTransactionFlow(Flow2 upstream, RoomDatabase db, Callback4 context) {
        this.upstream = upstream;
        this.db = db;
        this.context = context;
    }

    @Override
    public final Object collect(ValueCollector valueCollector, Continuation continuation) {
        // A new collector is built for each collect call, so separate collections do not share
        // collector state.
        RoomFlowCollector roomFlowCollector = new RoomFlowCollector(valueCollector, this.db, this.context);
        Object result = this.upstream.collect(
                roomFlowCollector,
                continuation);
        // COROUTINE_SUSPENDED must be passed back unchanged so the caller suspends. Otherwise
        // collection has finished and kotlin.Unit is returned.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return kotlin.Unit.INSTANCE;
    }
}
