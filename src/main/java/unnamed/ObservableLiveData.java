package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Tracks observers per lifecycle owner and two flags: dispatched records whether the current value
 * has reached an observer, dirty whether a value was set after observeForever deferred its
 * observer.
 */
public final class ObservableLiveData extends BaseLiveData {
    /**
     * Holds one deferred observer; a second deferring observeForever replaces it.
     */
    public ChangeListener pendingObserver;
    public final ConcurrentHashMap observersByOwner = new ConcurrentHashMap();
    public final AtomicBoolean dirty = new AtomicBoolean(false);
    public final AtomicBoolean dispatched = new AtomicBoolean(false);
    public final ChangeListener wrapperObserver = new SwitchObserver(23, this);

    public ObservableLiveData(Serializable serializableExtra) {
        super(serializableExtra);
    }

    // Swaps the temporary wrapper back for the observer deferred in observeForever once a new value was set.
    public static void flushPending(ObservableLiveData liveData) {
        // Does nothing until setValue or postValue has set dirty, so the deferred observer is
        // attached only for a value newer than the one current when it subscribed.
        if (liveData.dirty.get()) {
            liveData.superRemoveObserver(liveData.wrapperObserver);
            ChangeListener changeListener = liveData.pendingObserver;
            if (changeListener != null) {
                liveData.superObserveForever(changeListener);
            }
        }
    }

    @Override
    public final void observe(LifecycleProvider owner, ChangeListener observer) {
        FlaggedObserver wrapper = new FlaggedObserver(observer);
        ConcurrentHashMap observers = this.observersByOwner;
        Set set = (Set) observers.get(owner);
        if (set != null) {
            set.add(wrapper);
        } else {
            Set newSet = Collections.newSetFromMap(new ConcurrentHashMap());
            newSet.add(wrapper);
            observers.put(owner, newSet);
        }
        AtomicBoolean dispatched = this.dispatched;
        // The first observer after an undelivered non-null value gets it here directly; the flag
        // stops later observers from getting the same direct call.
        if (!dispatched.get()) {
            Object value = getValue();
            if (value != null) {
                observer.onChanged(value);
                dispatched.set(true);
            }
        }
        super.observe(owner, wrapper);
    }

    @Override
    public final void observeForever(ChangeListener observer) {
        AtomicBoolean dispatched = this.dispatched;
        // Deferral happens only when a non-null value has already been dispatched; otherwise the
        // observer is registered normally.
        if (getValue() == null || !dispatched.get()) {
            super.observeForever(observer);
            return;
        }
        this.dirty.set(false);
        this.pendingObserver = observer;
        super.observeForever(this.wrapperObserver);
    }

    @Override
    public final void setValue(Object value) {
        AtomicBoolean dispatched = this.dispatched;
        // dispatched is true only if an active observer exists at the moment of the set.
        if (hasActiveObservers()) {
            dispatched.set(true);
        } else {
            dispatched.set(false);
        }
        this.dirty.set(true);
        super.setValue(value);
    }

    @Override
    public final void removeObserver(ChangeListener observer) {
        ConcurrentHashMap observers = this.observersByOwner;
        Iterator it = observers.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            // An owner whose set becomes empty is dropped from the map; removing during iteration
            // is allowed on ConcurrentHashMap.
            if (CollectionUtils2.asMutableCollection((Collection) entry.getValue()).remove(observer) && ((Set) entry.getValue()).isEmpty()) {
                observers.remove(entry.getKey());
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
    public final void postValue(Object value) {
        AtomicBoolean dispatched = this.dispatched;
        if (hasActiveObservers()) {
            dispatched.set(true);
        } else {
            dispatched.set(false);
        }
        this.dirty.set(true);
        Iterator it = this.observersByOwner.entrySet().iterator();
        while (it.hasNext()) {
            // Every wrapper of every owner is flagged pending before posting; setValue does not
            // set this flag.
            Iterator wrappers = ((Set) ((Map.Entry) it.next()).getValue()).iterator();
            while (wrappers.hasNext()) {
                ((FlaggedObserver) wrappers.next()).pending.set(true);
            }
        }
        super.postValue(value);
    }

    public ObservableLiveData() {
    }

    private void superRemoveObserver(ChangeListener observer) {
        super.removeObserver(observer);
    }

    private void superObserveForever(ChangeListener observer) {
        super.observeForever(observer);
    }
}
