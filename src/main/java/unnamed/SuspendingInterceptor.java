/*
 * Context element that runs a callback through intercept, identified by the fixed key
 * AppUtils.TYPE_4.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface SuspendingInterceptor
extends ContextElement {
    public Object intercept(Callback4 block, Continuation continuation);

    @Override
    default public ContextKey getKey() {
        return AppUtils.TYPE_4;
    }
}
