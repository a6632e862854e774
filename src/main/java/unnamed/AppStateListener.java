package unnamed;

/**
 * Told when the tracked activity starts, resumes and pauses.
 */
public interface AppStateListener {
    void onStart();

    void onResume();

    void onPause();
}
