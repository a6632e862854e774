/*
 * Lazily creates and caches one EventBackend per backend name. getBackend asks the registry for a
 * factory and builds the backend with the context and both clocks from the dependency handler. It
 * stores the result in factories under that name, and later calls return the cached instance. The
 * method is synchronized, so concurrent callers asking for one name get one instance.
 */
package unnamed;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;

import java.util.HashMap;

public final class BackendProvider {
    public final BridgeMessageHandler dependencies;
    public final PointerInputEvent backendRegistry;
    public final HashMap factories = new HashMap();

    public BackendProvider(Context context, BridgeMessageHandler bridgeMessageHandler) {
        PointerInputEvent pointerInputEvent = new PointerInputEvent(6, context);
        this.backendRegistry = pointerInputEvent;
        this.dependencies = bridgeMessageHandler;
    }

    public final synchronized EventBackend getBackend(String str) {
        if (!this.factories.containsKey(str)) {
            CctBackendFactory f = this.backendRegistry.getBackendFactory(str);
            // An unknown name returns null and caches nothing, so the registry is asked again on
            // the next call.
            if (f == null) {
                return null;
            }
            BridgeMessageHandler bridgeMessageHandler = this.dependencies;
            EventBackend create = f.create(new BackendCreationContext((Context) bridgeMessageHandler.context, (TimeSource) bridgeMessageHandler.wallClock, (TimeSource) bridgeMessageHandler.monotonicClock, str));
            this.factories.put(str, create);
            return create;
        }
        return (EventBackend) this.factories.get(str);
    }
}
