/*
 * ViewModel with one observable store reachable through two fields that refer to the same object.
 */
package unnamed;

public final class ChannelStateHolder extends androidx.lifecycle.ViewModel {
    public final ObservableLiveData store = new ObservableLiveData();
    public final ObservableLiveData storeAlias = store;
}
