package unnamed;

import android.app.Service;
import android.os.Handler;
import android.os.Looper;

/**
 * The handler on the wear listener service's own thread; quit() ends that thread once the service
 * is destroyed.
 */
public final class WearableServiceHandler extends Handler {
    public final Service service;

    public WearableServiceHandler(Service service, Looper looper) {
        super(looper);
        this.service = service;
    }

    public void quit() {
        getLooper().quit();
    }
}
