/*
 * Read-only key/value pair implementing Map.Entry. Both parts are fixed at construction, setValue
 * always throws, and equality and hashing use both key and value, with null allowed in either.
 */
package unnamed;

import java.util.Map;

public final class ImmutableEntry implements Map.Entry, IndexedCollection
{
    public final Object key;
    public final Object value;
    
    public ImmutableEntry(final Object key, final Object value) {
        this.key = key;
        this.value = value;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Only another ImmutableEntry can compare equal; a different Map.Entry with the same key
        // and value returns false here.
        if (!(o instanceof ImmutableEntry)) {
            return false;
        }
        final ImmutableEntry immutableEntry = (ImmutableEntry)o;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.key, immutableEntry.key) &&
                kotlin.jvm.internal.Intrinsics.areEqual(this.value, immutableEntry.value);
    }
    
    @Override
    public final Object getKey() {
        return this.key;
    }
    
    @Override
    public final Object getValue() {
        return this.value;
    }
    
    /**
     * Hash is key hash × 31 + value hash, with null counting as 0; for example, key hash 2 and
     * value hash 5 give 67.
     */
    @Override
    public final int hashCode() {
        final Object key = this.key;
        int hashCode = 0;
        int hashCode2;
        if (key == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = key.hashCode();
        }
        final int n = hashCode2 * 31;
        final Object value = this.value;
        if (value != null) {
            hashCode = value.hashCode();
        }
        return n + hashCode;
    }
    
    @Override
    public final Object setValue(final Object o) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
    
    @Override
    public final String toString() {
        return "MapEntry(key=" + this.key + ", value=" + this.value + ")";
    }
}
