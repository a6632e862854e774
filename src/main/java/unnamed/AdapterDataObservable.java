/*
 * Broadcasts adapter change events to every observer registered through the list and methods
 * inherited from android.database.Observable. Each dispatch method walks that list from the last
 * index down to zero, so an observer that unregisters itself inside its callback does not shift
 * the entries still to be visited.
 */
package unnamed;

import android.database.Observable;

public final class AdapterDataObservable extends Observable<AdapterDataObserver> {
    public boolean hasRegisteredObservers() {
        // Reads mObservers, the protected list kept by Observable; Observable.registerObserver
        // refuses an observer that is already registered, so each observer appears at most once.
        return !mObservers.isEmpty();
    }

    public void dispatchChanged() {
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            mObservers.get(i).onChanged();
        }
    }

    public void dispatchItemRangeChanged(int positionStart, int itemCount) {
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            mObservers.get(i).onItemRangeChanged(positionStart, itemCount);
        }
    }

    /**
     * The payload is handed unchanged to every observer alongside the range, letting an observer
     * tell a partial update from a full rebind.
     */
    public void dispatchItemRangeChanged(int positionStart, int itemCount,
                                         Object payload) {
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            mObservers.get(i).onItemRangeChanged(positionStart, itemCount, payload);
        }
    }

    public void dispatchItemRangeInserted(int positionStart, int itemCount) {
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            mObservers.get(i).onItemRangeInserted(positionStart, itemCount);
        }
    }

    public void dispatchItemRangeRemoved(int positionStart, int itemCount) {
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            mObservers.get(i).onItemRangeRemoved(positionStart, itemCount);
        }
    }
}
