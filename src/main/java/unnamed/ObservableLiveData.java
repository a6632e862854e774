/*
 * MutableLiveData that tracks whether its current value has already reached an observer and
 * changes how new observers receive it. observe hands the current value straight to a new observer
 * only while dispatched is false. observeForever parks a new observer behind wrapperObserver until
 * the next set makes dirty true. Observers added through observe are wrapped in FlaggedObserver
 * and grouped per owner, so removeObserver and removeObservers can drop them, and postValue marks
 * them pending until delivery.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public final class ObservableLiveData<T> extends MutableLiveData<T> {
    /**
     * Observer passed to observeForever while the current value had already been dispatched;
     * flushPending registers it after the next set.
     */
    public Observer<? super T> pendingObserver;
    /**
     * Maps each LifecycleOwner to a concurrent set of the FlaggedObserver wrappers created by
     * observe.
     */
    public final ConcurrentHashMap observersByOwner = new ConcurrentHashMap();
    /**
     * Set true by setValue and postValue and cleared when observeForever defers an observer;
     * flushPending acts only while it is true.
     */
    public final AtomicBoolean dirty = new AtomicBoolean(false);
    /**
     * True when the last set happened with active observers, or once observe has handed the value
     * over directly.
     */
    public final AtomicBoolean dispatched = new AtomicBoolean(false);
    /**
     * Registered with the base class in place of a deferred observer; each value it receives runs
     * flushPending.
     */
    public final Observer<T> wrapperObserver = value -> ObservableLiveData.flushPending(this);

    public ObservableLiveData(T serializableExtra) {
        super(serializableExtra);
    }

    // Swaps the temporary wrapper back for the observer deferred in observeForever once a new value was set.
    public static void flushPending(ObservableLiveData liveData) {
        if (liveData.dirty.get()) {
            liveData.superRemoveObserver(liveData.wrapperObserver);
            Observer changeListener = liveData.pendingObserver;
            if (changeListener != null) {
                liveData.superObserveForever(changeListener);
            }
        }
    }

    @Override
    public final void observe(LifecycleOwner owner, Observer<? super T> observer) {
        // The base class sees this wrapper, not the caller's observer.
        FlaggedObserver<T> wrapper = new FlaggedObserver<>(observer);
        ConcurrentHashMap observers = this.observersByOwner;
        Set set = (Set) observers.get(owner);
        if (set != null) {
            set.add(wrapper);
        } else {
            Set newSet = Collections.newSetFromMap(new ConcurrentHashMap());
            newSet.add(wrapper);
            observers.put(owner, newSet);
        }
        // While no active observer has received the latest value, the first observe call gets it
        // at once and marks it dispatched, so later observe calls skip this direct delivery.
        AtomicBoolean dispatched = this.dispatched;
        if (!dispatched.get()) {
            T value = getValue();
            if (value != null) {
                observer.onChanged(value);
                dispatched.set(true);
            }
        }
        super.observe(owner, wrapper);
    }

    @Override
    public final void observeForever(Observer<? super T> observer) {
        AtomicBoolean dispatched = this.dispatched;
        // Registers normally when there is no value or the value never reached an active observer.
        // Example: "A" is set while an observer is active, then observeForever(o) runs. The base
        // class sends "A" to wrapperObserver with dirty false, so o stays unregistered. Then
        // setValue("B") makes dirty true, wrapperObserver is removed, and o is registered with "B"
        // as the current value.
        if (getValue() == null || !dispatched.get()) {
            super.observeForever(observer);
            return;
        }
        // Cleared before registering, so the immediate delivery of the current value to
        // wrapperObserver does not release the deferred observer.
        this.dirty.set(false);
        this.pendingObserver = observer;
        super.observeForever(this.wrapperObserver);
    }

    @Override
    public final void setValue(T value) {
        // Checks for active observers before the set, so dispatched says whether this value is
        // about to reach one. dirty is raised before super.setValue so wrapperObserver sees it
        // when this value arrives.
        AtomicBoolean dispatched = this.dispatched;
        if (hasActiveObservers()) {
            dispatched.set(true);
        } else {
            dispatched.set(false);
        }
        this.dirty.set(true);
        super.setValue(value);
    }

    @Override
    public final void removeObserver(Observer<? super T> observer) {
        ConcurrentHashMap observers = this.observersByOwner;
        Iterator it = observers.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            // FlaggedObserver equality goes to the wrapped observer, so a fresh wrapper finds the
            // stored one; owners left with no wrappers are removed from the map.
            if (((Collection) entry.getValue()).remove(new FlaggedObserver<T>(observer)) && ((Set) entry.getValue()).isEmpty()) {
                observers.remove(entry.getKey());
            }
        }
        super.removeObserver(observer);
    }

    @Override
    public final void removeObservers(LifecycleOwner owner) {
        // Drops every wrapper of that owner at once.
        this.observersByOwner.remove(owner);
        super.removeObservers(owner);
    }

    @Override
    public final void postValue(T value) {
        AtomicBoolean dispatched = this.dispatched;
        if (hasActiveObservers()) {
            dispatched.set(true);
        } else {
            dispatched.set(false);
        }
        this.dirty.set(true);
        // Flags each wrapper of each owner as pending; FlaggedObserver.onChanged clears the flag
        // when the posted value arrives.
        Iterator it = this.observersByOwner.entrySet().iterator();
        while (it.hasNext()) {
            Iterator wrappers = ((Set) ((Map.Entry) it.next()).getValue()).iterator();
            while (wrappers.hasNext()) {
                ((FlaggedObserver) wrappers.next()).pending.set(true);
            }
        }
        super.postValue(value);
    }

    public ObservableLiveData() {
    }

    private void superRemoveObserver(Observer<? super T> observer) {
        super.removeObserver(observer);
    }

    private void superObserveForever(Observer<? super T> observer) {
        super.observeForever(observer);
    }

    /**
     * Wraps an observer registered with observe: passes each value on and clears pending, the
     * flag postValue sets while a posted value is on its way. Equal to the observer it wraps, so
     * removeObserver finds the wrapper by the caller's observer.
     */
    static final class FlaggedObserver<T> implements Observer<T> {
        final Observer<? super T> observer;
        final AtomicBoolean pending = new AtomicBoolean(false);

        FlaggedObserver(Observer<? super T> observer) {
            this.observer = observer;
        }

        @Override
        public void onChanged(T value) {
            pending.set(false);
            observer.onChanged(value);
        }

        @Override
        public boolean equals(Object other) {
            if (other instanceof FlaggedObserver) {
                return observer.equals(((FlaggedObserver<?>) other).observer);
            }
            return observer.equals(other);
        }

        @Override
        public int hashCode() {
            return observer.hashCode();
        }
    }
}
