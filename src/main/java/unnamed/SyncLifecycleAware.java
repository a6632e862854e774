package unnamed;

/**
 * What the sync screen's fragments hold the router as (ConfirmationFragment.stateListener).
 */
public interface SyncLifecycleAware {
}
