package unnamed;

/**
 * Receives the install state reports of an in-app update (AppUpdater registers itself with the
 * update manager's listener registry; FeatureController registers one per activity).
 */
public interface UpdateStateListener {
    void onStateUpdate(Object state);
}
