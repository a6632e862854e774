/*
 * A minimal continuation that stores whatever it is resumed with and clears its owner link,
 * running in an empty coroutine context.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ContinuationHolder implements Continuation {
    public Object result;
    public SuspendStep step;
    public Continuation owner;

    @Override
    public final void resumeWith(Object result) {
        this.owner = null;
        this.result = result;
    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
