/*
 * Holds one static map shared by all callers, and clearRegistry acts on it only while holding the
 * class-wide lock.
 */
package unnamed;

import java.util.Iterator;

public abstract class ResourceRegistry {
    public static final MapContainer registry = new MapContainer(0);

    public static synchronized void clearRegistry() {
        MapContainer map = registry;
        Iterator iterator = map.values().iterator();
        if (iterator.hasNext()) {
            ((ResourceRegistry) iterator.next()).getClass();
            throw null;
        }
        map.clear();
    }
}
