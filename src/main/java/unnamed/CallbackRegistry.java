/*
 * Holds a host together with an insertion-ordered set of listeners, an insertion-ordered map of
 * entries and one pending Runnable, all public for outside code to manage.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class CallbackRegistry
{
    public RegistryHost host;
    public final LinkedHashSet listeners;
    public final LinkedHashMap entries;
    public Runnable pendingRunnable;
    
    public CallbackRegistry(final RegistryHost host) {
        this.host = host;
        this.listeners = new LinkedHashSet();
        this.entries = new LinkedHashMap();
    }
}
