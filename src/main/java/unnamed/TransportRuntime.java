/*
 * Holds a process-wide transport runtime: two clocks, a scheduler and an event store, reached
 * through a component built on demand. initialize must run before getInstance, which otherwise
 * throws IllegalStateException. createTransport builds an EncoderFactory for a destination from
 * its encodings, the backend name "cct" and extras derived from the endpoint and API key.
 */
package unnamed;

import android.content.Context;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

public final class TransportRuntime {
    /**
     * Volatile, so a component published inside the synchronized block is fully visible to threads
     * that read it without the lock.
     */
    public static volatile TransportRuntimeComponent instance;

    public final TimeSource wallClock;
    public final TimeSource uptimeClock;
    public final EventScheduler config;
    public final ItemLayoutInfo eventStore;

    public TransportRuntime(TimeSource timeSource, TimeSource timeSource2, EventScheduler scheduler, ItemLayoutInfo itemLayoutInfo, SharedStateHolder sharedStateHolder) {
        this.wallClock = timeSource;
        this.uptimeClock = timeSource2;
        this.config = scheduler;
        this.eventStore = itemLayoutInfo;
        ((Executor) sharedStateHolder.primary).execute(new DeferredActionRunner(11, sharedStateHolder));
    }

    public static final TransportRuntime getInstance() {
        TransportRuntimeComponent component = instance;
        if (component != null) {
            // Each call asks the component's provider, so whether the same runtime comes back
            // depends on that provider.
            return (TransportRuntime) component.runtimeProvider.get();
        }
        ThrowHelpers2.throwIllegalState("Not initialized!");
        // Not reached, because the helper always throws.
        return null;
    }

    public static final void initialize(Context context) {
        if (instance == null) {
            synchronized (TransportRuntime.class) {
                // Checked again under the lock so that two threads passing the first check build
                // only one component.
                if (instance == null) {
                    ComponentBuilder componentBuilder = new ComponentBuilder();
                    // getClass() rejects a null context with NullPointerException.
                    context.getClass();
                    componentBuilder.context = context;
                    instance = componentBuilder.build();
                }
            }
        }
    }

    public final EncoderFactory createTransport(TransportDestination supportedEncodings) {
        Set set;
        if (supportedEncodings instanceof TransportDestination) {
            set = Collections.unmodifiableSet(TransportDestination.SUPPORTED_ENCODINGS);
        } else {
            set = Collections.singleton(new Encoding("proto"));
        }
        BridgeMessageHandler builder = BufferPool.builder();
        supportedEncodings.getClass();
        builder.backendName = "cct";
        String str = supportedEncodings.endPoint;
        String str2 = supportedEncodings.apiKey;
        // Extras are null only when both the endpoint and the API key are null. Otherwise they are
        // the UTF-8 bytes of the concatenation, with a null key written as an empty string.
        builder.extras = (str2 == null && str == null) ? null : HashUtils2.concat("1$", str, "\\", str2 == null ? "" : str2).getBytes(Charset.forName("UTF-8"));
        return new EncoderFactory(set, builder.build(), this);
    }
}
