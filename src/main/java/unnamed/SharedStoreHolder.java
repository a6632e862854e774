package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Unit;

/**
 * Activity-wide view model of the server settings dialogs: store fires once each time a server
 * address has been saved.
 */
public final class SharedStoreHolder extends ViewModel {
    public final MutableLiveData<Unit> store = new SingleLiveEvent<>();
    /**
     * The same instance as store, not a copy.
     */
    public final MutableLiveData<Unit> exposedStore = store;

    public SharedStoreHolder() {
    }
}
