package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;

public final class ScopeCloseable implements AutoCloseable, CoroutineScope {
    public final CoroutineContext scopeContext;

    public ScopeCloseable(CoroutineContext coroutineContext) {
        coroutineContext.getClass();
        this.scopeContext = coroutineContext;
    }

    @Override
    public final void close() {
        JobKt.cancel(scopeContext, null);
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return scopeContext;
    }
}
