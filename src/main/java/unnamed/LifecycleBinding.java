package unnamed;

import androidx.lifecycle.Lifecycle$Event;

public final class LifecycleBinding implements LifecycleEventListener, AutoCloseable {
    public final ObservableLifecycle registry;
    public final BackPressCallback owner;

    public LifecycleBinding(BackPressCallback onBackPressedCallback, OnBackPressedDispatcher onBackPressedDispatcher, ObservableLifecycle lifecycle) {
        this.registry = lifecycle;
        this.owner = onBackPressedCallback;
    }

    @Override
    public final void close() {
        registry.removeObserver(this);
    }

    @Override
    public final void onStateChanged(LifecycleProvider lifecycleOwner, Lifecycle$Event event) {
        Lifecycle$Event event2 = Lifecycle$Event.ON_START;
        BackPressCallback onBackPressedCallback = this.owner;
        if (event == event2) {
            onBackPressedCallback.setEnabled(true);
        } else if (event == Lifecycle$Event.ON_STOP) {
            onBackPressedCallback.setEnabled(false);
        }
        if (event == Lifecycle$Event.ON_DESTROY) {
            onBackPressedCallback.remove();
            registry.removeObserver(this);
        }
    }
}
