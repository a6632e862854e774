package unnamed;

import android.app.Service;
import android.os.Binder;

/**
 * Stand-in for the Wearable listener binder that Play services binds to (its interface is internal
 * to play-services-wearable): a plain binder for the service, so the bind succeeds; no wearable
 * host calls into it here.
 */
public final class WearableListenerBinder extends Binder {
    public final Service service;

    public WearableListenerBinder(Service service) {
        this.service = service;
    }
}
