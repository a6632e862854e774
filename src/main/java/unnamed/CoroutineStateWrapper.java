/*
 * Joins a MutableValue and a CoroutineContext into one object that works as both a value holder
 * and a CoroutineScope. getValue and setValue pass straight through to the wrapped value, and the
 * context is returned exactly as it was given.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class CoroutineStateWrapper implements MutableValue, CoroutineScope {

    public final MutableValue delegate;
    public final CoroutineContext coroutineContext;

    public CoroutineStateWrapper(MutableValue state, CoroutineContext context) {
        delegate = state;
        coroutineContext = context;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return coroutineContext;
    }

    @Override
    public final Object getValue() {
        return delegate.getValue();
    }

    @Override
    public final void setValue(Object value) {
        delegate.setValue(value);
    }
}
