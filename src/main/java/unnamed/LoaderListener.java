/*
 * Ties one LoaderState to an observable wrapper. Construction registers this object as the state's
 * listener, and start and stop switch the state's flags, with start also beginning a load. A
 * pending request and response pair can be held and attached later by dispatchPending, and reset
 * clears that pair.
 */
package unnamed;

public final class LoaderListener extends ObjectWrapper2 {
    public LifecycleProvider pendingRequest;
    public LiveDataObserver pendingResponse;
    public final LoaderState source;

    /**
     * A state that already has a listener fails here, so each state has at most one listener.
     */
    public LoaderListener(final LoaderState source) {
        this.source = source;
        if (source.listener != null) {
            ThrowHelpers2.throwIllegalState("There is already a listener registered");
            throw null;
        }
        source.listener = this;
    }

    /**
     * Clears the reset and abandoned flags and drains the semaphore before loading, so the load
     * begins with zero permits.
     */
    @Override
    public final void start() {
        final LoaderState loaderState = this.source;
        loaderState.started = true;
        loaderState.reset = false;
        loaderState.abandoned = false;
        loaderState.semaphore.drainPermits();
        loaderState.startLoading();
    }

    @Override
    public final void stop() {
        this.source.started = false;
    }

    @Override
    public final void reset(final ChangeListener handler) {
        super.reset(handler);
        this.pendingRequest = null;
        this.pendingResponse = null;
    }

    /**
     * Acts only when both halves are set; it calls super.reset rather than this.reset so the
     * pending pair is not nulled before observe uses it.
     */
    public final void dispatchPending() {
        final LifecycleProvider pendingRequest = this.pendingRequest;
        final LiveDataObserver pendingResponse = this.pendingResponse;
        if (pendingRequest != null && pendingResponse != null) {
            super.reset(pendingResponse);
            this.observe(pendingRequest, pendingResponse);
        }
    }

    /**
     * Produces text such as LoaderInfo{1a2b3c #0 : MyLoader{4d5e6f}}, made of two identity hashes
     * in hex and a fixed #0.
     */
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder(64);
        sb.append("LoaderInfo{");
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(" #0 : ");
        final LoaderState loader = this.source;
        final Class<? extends LoaderState> loaderClass = loader.getClass();
        sb.append(loaderClass.getSimpleName());
        sb.append("{");
        sb.append(Integer.toHexString(System.identityHashCode(loader)));
        sb.append("}}");
        return sb.toString();
    }
}
