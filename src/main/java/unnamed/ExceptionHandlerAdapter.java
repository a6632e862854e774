/*
 * Adapts a one-argument callback into a DataStore corruption handler: the corruption exception
 * goes to the callback, and the callback's return value is returned directly without using the
 * continuation.
 */
package unnamed;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.core.CorruptionHandler;

import kotlin.coroutines.Continuation;

public final class ExceptionHandlerAdapter implements CorruptionHandler<Object> {
    public final Callback4 handler;

    public ExceptionHandlerAdapter(Callback4 handler) {
        this.handler = handler;
    }

    @Override
    public Object handleCorruption(CorruptionException ex, Continuation<? super Object> cont) {
        return handler.invoke(ex);
    }
}
