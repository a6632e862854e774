package unnamed;

public abstract class DispatcherInput {
    public SharedStateHolder dispatcher;
    public boolean isDispatched;

    public void onRemoved(boolean z) {
    }

    /**
     * The input must be attached to a dispatcher, or this throws. Removal is reported only if the
     * input is not dispatched, and isDispatched ends false either way.
     */
    public final void removeFromDispatcher() {
        SharedStateHolder sharedStateHolder = this.dispatcher;
        if (sharedStateHolder != null) {
            if (!this.isDispatched) {
                sharedStateHolder.notifyRemoval(this, null);
            }
            InputDispatcherState state = (InputDispatcherState) sharedStateHolder.secondary;
            CallbackAdapter callbackAdapter = (CallbackAdapter) sharedStateHolder.primary;
            state.getClass();
            // Only for the current input at priority -1. State is reset before the next request
            // starts, the dispatcher callback runs when there is no request, and the idle state is
            // published last.
            if (equals(state.currentInput) && -1 == state.currentPriority) {
                ObservableRequest request = state.pendingRequest;
                if (request == null) {
                    request = state.requestFor(-1);
                }
                state.pendingRequest = null;
                state.currentPriority = 0;
                state.currentInput = null;
                if (request == null) {
                    ((BackDispatcher) callbackAdapter.target).callback.run();
                } else {
                    request.onStart();
                }
                kotlinx.coroutines.flow.MutableStateFlow stateFlow = state.stateFlow;
                stateFlow.getClass();
                stateFlow.i(null, IdleInputState.INSTANCE);
            }
            this.isDispatched = false;
            return;
        }
        AesKeyManager.throwIllegalState("This input is not added to any dispatcher.");
    }
}
