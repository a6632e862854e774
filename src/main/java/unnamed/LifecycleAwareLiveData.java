/*
 * LiveData that keeps its wrapped lifecycle observers per owner and controls when observers see a
 * value it already holds. dispatched records whether the latest value reached an observer, and
 * dirty records that a new value was set. observe may hand the current value straight to the first
 * observer. observeForever, when a value was already dispatched, parks the new observer behind
 * resetRunnable until reattachObserver, once dirty is set again, swaps it in.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LifecycleAwareLiveData extends LiveData {

    /**
     * Maps each lifecycle owner to a concurrent set of its ObserverWrapper objects, so postValue
     * can reach them and removeObservers can drop an owner's entry.
     */
    public final ConcurrentHashMap observersByOwner = new ConcurrentHashMap();
    public final AtomicBoolean dirty = new AtomicBoolean(false);
    public final AtomicBoolean dispatched = new AtomicBoolean(false);
    /**
     * Placeholder registered by observeForever in place of a parked observer.
     */
    public final SwitchObserver resetRunnable = new SwitchObserver(22, this);
    public ChangeListener activeObserver;

    // Replaces the placeholder observer with the observer that was held back.
    public static void reattachObserver(LifecycleAwareLiveData liveData) {
        // Only a value set after the observer was parked turns dirty true and triggers the swap;
        // otherwise the placeholder stays.
        if (liveData.dirty.get()) {
            liveData.superRemoveObserver(liveData.resetRunnable);
            ChangeListener observer = liveData.activeObserver;
            if (observer != null) {
                liveData.superObserveForever(observer);
            }
        }
    }

    @Override
    public final void observe(LifecycleProvider owner, ChangeListener observer) {
        owner.getClass();
        observer.getClass();
        ObserverWrapper wrapper = new ObserverWrapper(observer);

        Set set = (Set) this.observersByOwner.get(owner);
        if (set != null) {
            set.add(wrapper);
        } else {
            Set newSet = Collections.newSetFromMap(new ConcurrentHashMap());
            newSet.add(wrapper);
            this.observersByOwner.put(owner, newSet);
        }

        // While no value has been dispatched, a non-null current value goes directly to the new
        // observer, and setting dispatched stops later observers from getting it this way.
        if (!this.dispatched.get()) {
            Object prevValue = getValue();
            if (prevValue != null) {
                observer.onChanged(prevValue);
                this.dispatched.set(true);
            }
        }

        super.observe(owner, wrapper);
    }

    @Override
    public final void observeForever(ChangeListener observer) {
        observer.getClass();

        // A late forever-observer does not get the value already dispatched: it is parked and
        // dirty is cleared, so only a newer value releases it.
        if (getValue() != null && this.dispatched.get()) {
            this.dirty.set(false);
            this.activeObserver = observer;
            super.observeForever(this.resetRunnable);
            return;
        }

        super.observeForever(observer);
    }

    @Override
    public final void setValue(Object obj) {
        // dispatched follows whether anyone is active to receive this value; with no active
        // observers the next observe call may deliver it directly.
        if (!hasActiveObservers()) {
            this.dispatched.set(false);
        } else {
            this.dispatched.set(true);
        }

        this.dirty.set(true);
        super.setValue(obj);
    }

    @Override
    public final void removeObserver(ChangeListener observer) {
        observer.getClass();

        Iterator it = this.observersByOwner.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            if (CollectionUtils2.toSet((Collection) entry.getValue()).remove(observer)) {
                if (((Set) entry.getValue()).isEmpty()) {
                    this.observersByOwner.remove(entry.getKey());
                }
            }
        }

        super.removeObserver(observer);
    }

    @Override
    public final void removeObservers(LifecycleProvider owner) {
        this.observersByOwner.remove(owner);
        super.removeObservers(owner);
    }

    @Override
    public final void postValue(Object obj) {
        if (!hasActiveObservers()) {
            this.dispatched.set(false);
        } else {
            this.dispatched.set(true);
        }

        this.dirty.set(true);

        Iterator it = this.observersByOwner.entrySet().iterator();
        while (it.hasNext()) {
            // Flags every registered wrapper as pending before the value is posted.
            Iterator it2 = ((Iterable) ((Map.Entry) it.next()).getValue()).iterator();
            while (it2.hasNext()) {
                ((ObserverWrapper) it2.next()).pending.set(true);
            }
        }

        super.postValue(obj);
    }

    /**
     * These helpers let the static reattachObserver reach the LiveData versions instead of this
     * class's overrides.
     */
    private void superRemoveObserver(ChangeListener observer) {
        super.removeObserver(observer);
    }

    private void superObserveForever(ChangeListener observer) {
        super.observeForever(observer);
    }
}
