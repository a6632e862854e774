/*
 * Fans a boolean state change out to every StateListener held in StateRegistry.listeners.
 */
package unnamed;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicReference;

public final class GlobalStateListener implements StateObserver {
    public static final AtomicReference PENDING;

    @Override
    public final void onStateChanged(boolean flag) {
        // Iterates while holding the StateRegistry class lock, so code that uses the same lock
        // cannot change the map mid-loop; each listener is therefore called with that lock held.
        synchronized (StateRegistry.class) {
            for (StateListener listener : (Collection<StateListener>) StateRegistry.listeners.values()) {
                listener.notifyStateChanged(flag);
            }
        }
    }

    static 
    {
        PENDING = new AtomicReference<>();
    }
}
