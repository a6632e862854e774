/*
 * Status callback that, on some outcomes, removes a capability listener from a shared map and
 * releases it before passing the status on through deliverStatus. kind records which constructor
 * ran, 1 for an ApiResultCallback and 0 for a LegacyBridgeAdapter, and it picks the removal
 * condition. The map and its key are held only weakly, so this callback does not keep them
 * reachable.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class WeakStatusCallback extends StatusResultCallback {
    public final int kind;
    public final WeakReference listenerMap;
    public final WeakReference listenerKey;

    public WeakStatusCallback(HashMap map, Object obj, ApiResultCallback apiResultCallback) {
        super(apiResultCallback);
        this.kind = 1;
        // If either referent has been collected by the time a status arrives, no removal is
        // attempted.
        this.listenerMap = new WeakReference(map);
        this.listenerKey = new WeakReference(obj);
    }

    @Override
    public final void handleStatus(Status status) {
        int i = this.kind;
        Map map = (Map) this.listenerMap.get();
        Object obj = this.listenerKey.get();
        switch (i) {
            case 0:
                // An unsuccessful status removes and releases the registered listener.
                if (!status.E0() && map != null && obj != null) {
                    // Removal and release happen while the map's monitor is held, so any code that
                    // also locks on this map sees them as one step.
                    synchronized (map) {
                        CapabilityListener capabilityListener = (CapabilityListener) map.remove(obj);
                        if (capabilityListener != null) {
                            capabilityListener.releaseCallback();
                        }
                    }
                }
                break;
            default:
                // Status code 4002 removes and releases the registered listener.
                if (status.b == 4002 && map != null && obj != null) {
                    synchronized (map) {
                        CapabilityListener capabilityListener2 = (CapabilityListener) map.remove(obj);
                        if (capabilityListener2 != null) {
                            capabilityListener2.releaseCallback();
                        }
                    }
                }
                break;
        }
        // Runs for every status, whether or not a listener was removed.
        deliverStatus(status);
    }

    public WeakStatusCallback(HashMap map, Object obj, LegacyBridgeAdapter legacyBridgeAdapter) {
        super(legacyBridgeAdapter);
        this.kind = 0;
        this.listenerMap = new WeakReference(map);
        this.listenerKey = new WeakReference(obj);
    }
}
