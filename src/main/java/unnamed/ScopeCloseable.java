package unnamed;

import kotlinx.coroutines.CoroutineScope;

public final class ScopeCloseable implements AutoCloseable, CoroutineScope {
    public final kotlin.coroutines.CoroutineContext scopeContext;

    public ScopeCloseable(kotlin.coroutines.CoroutineContext coroutineContext) {
        coroutineContext.getClass();
        this.scopeContext = coroutineContext;
    }

    @Override
    public final void close() {
        kotlinx.coroutines.a.d(scopeContext, null);
    }

    @Override
    public final kotlin.coroutines.CoroutineContext getCoroutineContext() {
        return scopeContext;
    }
}
