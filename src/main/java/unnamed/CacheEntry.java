/*
 * A Map.Entry tied to a cache object: the getters return the stored key and value, while setValue
 * passes the new value to the cache's put before updating its own copy. Equality and hash use key
 * and value as the Map.Entry contract specifies, and both dereference the two fields, so they
 * expect non-null key and value.
 */
package unnamed;

import java.util.Map;

public final class CacheEntry implements Map.Entry {
    public final com.google.common.cache.f cache;
    public final Object key;
    public Object value;

    public CacheEntry(com.google.common.cache.f cache, Object key, Object value) {
        this.cache = cache;
        this.key = key;
        this.value = value;
    }

    public boolean equals(Object object) {
        if (object instanceof Map.Entry) {
            Map.Entry that = (Map.Entry) object;
            return this.key.equals(that.getKey()) && this.value.equals(that.getValue());
        }
        return false;
    }

    public Object getKey() {
        return this.key;
    }

    public Object getValue() {
        return this.value;
    }

    public int hashCode() {
        return this.key.hashCode() ^ this.value.hashCode();
    }

    public Object setValue(Object newValue) {
        // The returned old value is whatever put returns, not this entry's previous field.
        Object result = this.cache.put(this.key, newValue);
        this.value = newValue;
        return result;
    }

    public String toString() {
        return this.key + "=" + this.value;
    }
}
