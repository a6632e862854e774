/*
 * Fills in defaults for a `produce` call and then delegates to `source.produce`. Each set bit of
 * `defaultsMask` replaces one argument: bit 1 the context, bit 2 the capacity, bit 4 the overflow
 * policy. For example, mask 5 replaces the context and the overflow policy but keeps the caller's
 * capacity.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;

public abstract class ChannelHelper {
    public static Flow2 createChannel(FusibleSource source, CoroutineContext context, int capacity, BufferOverflow bufferOverflow, int defaultsMask) {
        if ((defaultsMask & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        if ((defaultsMask & 2) != 0) {
            capacity = -3;
        }
        if ((defaultsMask & 4) != 0) {
            bufferOverflow = BufferOverflow.SUSPEND;
        }
        return source.produce(context, capacity, bufferOverflow);
    }
}
