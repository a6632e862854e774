package unnamed;

/**
 * ViewModel exposing one ObservableLiveData under two fields; sharedStateView is the very same
 * object as sharedState.
 */
public final class LiveDataPair extends androidx.lifecycle.ViewModel {
    public final ObservableLiveData sharedState = new ObservableLiveData();
    public final ObservableLiveData sharedStateView = sharedState;
}
