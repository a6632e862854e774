package unnamed;

import android.app.Service;

/**
 * The listener service whose callbacks a ListenerDispatcher hands events to.
 */
public final class ListenerCallbacks {
    public final Service service;

    public ListenerCallbacks(Service service) {
        this.service = service;
    }
}
