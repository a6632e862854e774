/*
 * Ties a coroutine context to an observed lifecycle. Once the registry reports DESTROYED, the
 * observer removes itself and hands its context to kotlinx.coroutines.a.d. A registry that is
 * already destroyed at construction gets that call at once.
 */
package unnamed;

import androidx.lifecycle.Lifecycle$Event;
import androidx.lifecycle.Lifecycle$State;

public final class LifecycleBoundScope extends androidx.lifecycle.d implements StateChangeObserver {
    public final ObservableLifecycle registry;
    public final ScopeContext context;

    public LifecycleBoundScope(ObservableLifecycle registry, ScopeContext context) {
        super();
        registry.getClass();
        context.getClass();
        this.registry = registry;
        this.context = context;
        // The registry is cast to TrackedLifecycle to read its state, so any other
        // ObservableLifecycle fails here with ClassCastException.
        if (((TrackedLifecycle)registry).state == Lifecycle$State.DESTROYED) {
            kotlinx.coroutines.a.d(context, null);
        }
    }

    @Override
    public final void onStateChanged(LifecycleProvider provider, Lifecycle$Event event) {
        ObservableLifecycle current;
        ObservableLifecycle z = current = this.registry;
        // DESTROYED is the lowest Lifecycle.State, so a comparison of at most zero matches only
        // the destroyed state. The observer is removed before the context is handed over.
        if (((TrackedLifecycle)z).state.compareTo(Lifecycle$State.DESTROYED) <= 0) {
            z.removeObserver(this);
            kotlinx.coroutines.a.d(this.context, null);
        }
    }

    @Override
    public final ScopeContext getCoroutineContext() {
        return this.context;
    }
}
