/*
 * Reports a list item as enabled exactly when the wrapped callback's model cache is active.
 */
package unnamed;

public final class DelegatingFlagSource implements ListItem {
    public final ReleasableCallback delegate;

    public DelegatingFlagSource(ReleasableCallback releasableCallback) {
        this.delegate = releasableCallback;
    }

    @Override // unnamed.ListItem
    public final boolean isEnabled() {
        // The delegate must be a ReleasableCallbackImpl, or this cast throws ClassCastException.
        return ((ReleasableCallbackImpl) this.delegate).modelCache.active;
    }
}
