package unnamed;

/**
 * A confirmation state that puts sync back when the user leaves it unanswered.
 */
public interface ResettableState {
    void resetSyncState();
}
