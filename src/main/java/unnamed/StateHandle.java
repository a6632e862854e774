package unnamed;

import kotlinx.coroutines.Job;

/**
 * The running load of one ConfirmationState. Releasing it stops the load and lets the state undo
 * what leaving it unanswered means (ResettableState.resetSyncState).
 */
public final class StateHandle {
    private final ConfirmationState state;
    private final Job job;

    public StateHandle(ConfirmationState state, Job job) {
        this.state = state;
        this.job = job;
    }

    public void release() {
        if (job != null) {
            job.cancel(null);
        }
        ResettableState listener = state.listener;
        if (listener != null) {
            listener.resetSyncState();
        }
    }
}
