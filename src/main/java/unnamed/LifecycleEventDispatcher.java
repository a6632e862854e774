/*
 * Updates the stored lifecycle state around one observer callback. While onEvent runs, state is
 * the lower of the current and target states. Example: CREATED plus an event targeting STARTED
 * keeps CREATED during the callback and then becomes STARTED.
 */
package unnamed;

import androidx.lifecycle.Lifecycle$Event;
import androidx.lifecycle.Lifecycle$State;

public final class LifecycleEventDispatcher {
    public Lifecycle$State state;

    public EventObserver observer;

    public void handleLifecycleEvent(LifecycleProvider provider, Lifecycle$Event event) {
        // The state returned by event.a() is stored after the callback; observer must not be null.
        Lifecycle$State targetState = event.a();
        Lifecycle$State current = this.state;
        this.state = targetState.compareTo(current) < 0 ? targetState : current;
        this.observer.onEvent(provider, event);
        this.state = targetState;
    }
}
