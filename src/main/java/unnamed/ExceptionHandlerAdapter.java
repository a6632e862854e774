package unnamed;

import androidx.datastore.core.CorruptionException;

public final class ExceptionHandlerAdapter implements tb1 {
    public final Callback4 handler;

    public ExceptionHandlerAdapter(Callback4 handler) {
        this.handler = handler;
    }

    /**
     * Hands the corruption exception to the handler and returns its result unchanged.
     */
    @Override
    public Object c(CorruptionException ex) {
        return handler.invoke(ex);
    }
}
