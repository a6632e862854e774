package unnamed;

import kotlinx.coroutines.CoroutineScope;

public final class ScopeCloseable implements AutoCloseable, CoroutineScope {
    public final gb1 scopeContext;

    public ScopeCloseable(gb1 coroutineContext) {
        coroutineContext.getClass();
        this.scopeContext = coroutineContext;
    }

    @Override
    public final void close() {
        kotlinx.coroutines.a.d(scopeContext, null);
    }

    @Override
    public final gb1 getCoroutineContext() {
        return scopeContext;
    }
}
