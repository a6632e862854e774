/*
 * Publishes EventCallback values to a shared flow that collectors observe, either through a
 * suspending emit or a non-suspending attempt.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.channels.BufferOverflow;

public final class EventEmitter {

    public final kotlinx.coroutines.flow.MutableSharedFlow events = SharedFlows.create(16, 1, BufferOverflow.DROP_OLDEST);

    public final Object emitEvent(EventCallback event, Continuation continuation) {
        Object object = events.emit(event, continuation);

        // The suspension marker must be passed back so the calling coroutine waits until emit
        // resumes it; otherwise emit finished at once and Unit is returned.
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }

        return kotlin.Unit.INSTANCE;
    }

    public final void tryEmitEvent(EventCallback event) {
        events.o(event);
    }
}
