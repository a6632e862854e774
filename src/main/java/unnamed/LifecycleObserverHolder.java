/*
 * Registers a bundle provider under a key while it observes a lifecycle. attach may succeed only
 * once at a time: it sets attached, adds itself as an observer and registers the holder's provider
 * with the registry. On ON_DESTROY it clears attached and stops observing, which allows a later
 * attach. close does nothing.
 */
package unnamed;

import androidx.lifecycle.Lifecycle$Event;

public final class LifecycleObserverHolder implements LifecycleEventListener, AutoCloseable {
    public boolean attached;
    public final String key;
    public final ValueHolder7 holder;

    public LifecycleObserverHolder(String key, ValueHolder7 holder) {
        this.key = key;
        this.holder = holder;
    }

    public final void attach(PointerInputEvent registry, ObservableLifecycle lifecycle) {
        // Fails fast on null arguments.
        registry.getClass();
        lifecycle.getClass();
        // A second attach while still attached goes to throwIllegalState, and nothing is
        // registered twice.
        if (!this.attached) {
            this.attached = true;
            lifecycle.addObserver(this);
            BundleSource provider = (BundleSource) this.holder.source.provider;
            registry.registerProvider(this.key, provider);
        } else {
            ThrowHelpers2.throwIllegalState("Already attached to lifecycleOwner");
        }
    }

    @Override
    public final void close() {
    }

    @Override
    public final void onStateChanged(LifecycleProvider source, Lifecycle$Event event) {
        if (event == Lifecycle$Event.ON_DESTROY) {
            // Only the observer and the flag are undone here. The provider stays registered under
            // the key.
            this.attached = false;
            source.getLifecycle().removeObserver(this);
        }

    }
}
