/*
 * Per-thread String-keyed map; each child thread gets its own shallow HashMap copy of the parent's
 * map, or null if the parent has none.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class MapInheritableThreadLocal<T> extends InheritableThreadLocal<Map<String, T>> {
    @Override // java.lang.InheritableThreadLocal
    public Map<String, T> childValue(Map<String, T> map) {
        if (map == null) {
            return null;
        }
        return new HashMap((Map) map);
    }
}
