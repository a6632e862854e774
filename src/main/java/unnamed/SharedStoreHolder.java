package unnamed;

import java.util.ArrayList;

public final class SharedStoreHolder extends CloseableViewModel {
    public final ObservableLiveData store = new ObservableLiveData();
    /**
     * The same instance as store, not a copy.
     */
    public final ObservableLiveData exposedStore = store;

    public SharedStoreHolder() {
        new ArrayList();
    }
}
