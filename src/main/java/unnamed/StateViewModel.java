package unnamed;

public final class StateViewModel extends androidx.lifecycle.ViewModel {
    public final ObservableLiveData stateStore = new ObservableLiveData();
    /**
     * Both fields refer to the same object, so either name sees every value.
     */
    public final ObservableLiveData state = stateStore;
    /** Whether the screen's request is running; its dialogs show their progress meanwhile. */
    public final ObservableLiveData pendingStateLive = new ObservableLiveData();
}
