/*
 * Serves as the base for coroutine dispatchers that are also coroutine context elements under the
 * key ServiceHub.codeTwo. Subclasses supply dispatch, and dispatchSafely routes through
 * DispatchFallback. The get and minusKey methods accept either that base key or a
 * DelegatingWrapper that is, or wraps, this dispatcher's own key. isDispatchNeeded reports true
 * for every dispatcher except UnconfinedDispatcher, and limitedParallelism checks its argument
 * before wrapping this dispatcher.
 */
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;

public abstract class CoroutineDispatcherBase extends CoroutineContextHolder implements InterceptorElement {
    public static final DelegatingWrapper KEY = new DelegatingWrapper(ServiceHub.codeTwo, new IndexedFunction(16));

    public CoroutineDispatcherBase() {
        super(ServiceHub.codeTwo);
    }

    public abstract void dispatch(kotlin.coroutines.CoroutineContext context, Runnable runnable);

    public void dispatchSafely(kotlin.coroutines.CoroutineContext context, Runnable block) {
        DispatchFallback.dispatch(this, context, block);
    }

    public boolean isDispatchNeeded(kotlin.coroutines.CoroutineContext context) {
        // Only UnconfinedDispatcher skips dispatching; every other subclass answers true whatever
        // the context holds.
        return !(this instanceof UnconfinedDispatcher);
    }

    public CoroutineDispatcherBase limitedParallelism(int parallelism) {
        // The check runs before the wrapper is built, so a rejected value never yields a limited
        // dispatcher.
        ParallelismChecks.require(parallelism);
        return new ParallelismLimitedDispatcher(this, parallelism);
    }

    @Override
    public final InterceptorElement get(ContextKey key) {
        // Acts as a null check: a null key throws NullPointerException here rather than falling
        // through to return null.
        key.getClass();
        if (key instanceof DelegatingWrapper) {
            DelegatingWrapper delegatingWrapper = (DelegatingWrapper) key;
            ContextKey ownKey = getKey();
            ownKey.getClass();
            // A wrapper matches when it is this dispatcher's own key or when its delegate is that
            // key.
            if (ownKey == delegatingWrapper || delegatingWrapper.delegate == ownKey) {
                // The wrapper's options function maps this dispatcher to the element returned, and
                // its result may be null.
                return (InterceptorElement) delegatingWrapper.options.invoke(this);
            }
            return null;
        } else if (ServiceHub.codeTwo == key) {
            return this;
        } else {
            return null;
        }
    }

    @Override
    public final kotlin.coroutines.CoroutineContext minusKey(ContextKey key) {
        key.getClass();
        if (key instanceof DelegatingWrapper) {
            DelegatingWrapper delegatingWrapper = (DelegatingWrapper) key;
            ContextKey ownKey = getKey();
            ownKey.getClass();
            // The element is removed only when the key matches and the wrapper's function yields a
            // non-null element; otherwise the dispatcher is kept.
            if ((ownKey == delegatingWrapper || delegatingWrapper.delegate == ownKey) && ((InterceptorElement) delegatingWrapper.options.invoke(this)) != null) {
                return EmptyCoroutineContext.b;
            }
        } else if (ServiceHub.codeTwo == key) {
            return EmptyCoroutineContext.b;
        }
        return this;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + '@' + HexAddresses.of(this);
    }
}
