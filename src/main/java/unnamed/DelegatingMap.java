/*
 * A Map that hands every call straight to the LinkedHashMap it holds, so size, lookups, iteration
 * order and contents are the wrapped map's own. The key, value and entry views are the wrapped
 * map's views. Changes made through them, or directly to the map field, show up through this
 * wrapper too.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Map that forwards every call to the wrapped LinkedHashMap. */
public final class DelegatingMap implements Map, MutableMapMarker, IndexedCollection {

    public final LinkedHashMap map;
    public final SwitchingFunction2 extra;

    public DelegatingMap(LinkedHashMap map, SwitchingFunction2 extra) {
        this.map = map;
        this.extra = extra;
    }

    @Override
    public final void clear() {
        map.clear();
    }

    @Override
    public final boolean containsKey(Object key) {
        return map.containsKey(key);
    }

    @Override
    public final boolean containsValue(Object value) {
        return map.containsValue(value);
    }

    @Override
    public final Set entrySet() {
        // The returned set is the wrapped map's live entry view, not a copy. Removing an entry
        // through it removes that entry from the map.
        return map.entrySet();
    }

    @Override
    public final boolean equals(Object other) {
        // The wrapped map compares itself to other. A DelegatingMap therefore equals any Map with
        // the same entries, which keeps equals symmetric with a plain map.
        return map.equals(other);
    }

    @Override
    public final Object get(Object key) {
        return map.get(key);
    }

    @Override
    public final int hashCode() {
        return map.hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public final Set keySet() {
        return map.keySet();
    }

    @Override
    public final Object put(Object key, Object value) {
        return map.put(key, value);
    }

    @Override
    public final void putAll(Map from) {
        map.putAll(from);
    }

    @Override
    public final Object remove(Object key) {
        return map.remove(key);
    }

    @Override
    public final int size() {
        return map.size();
    }

    @Override
    public final String toString() {
        return map.toString();
    }

    @Override
    public final Collection values() {
        return map.values();
    }
}
