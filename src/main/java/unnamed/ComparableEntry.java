/*
 * Map entry owned by a SortedArrayMap and ordered by its key. compareTo delegates to the keys,
 * while equals and hashCode follow the Map.Entry contract: key and value both equal, hash as key
 * hash XOR value hash with null counted as 0. setValue asks the owning map to confirm it is
 * mutable before replacing the value.
 */
package unnamed;

import java.util.Map;

public final class ComparableEntry implements Map.Entry, Comparable {
    public final SortedArrayMap map;

    public final Comparable key;

    public Object value;

    public ComparableEntry(SortedArrayMap map, Comparable comparable, Object obj) {
        this.map = map;
        this.key = comparable;
        this.value = obj;
    }

    @Override
    public final int compareTo(Object obj) {
        // The argument must be a ComparableEntry with a mutually comparable key, or this throws
        // ClassCastException; a null key here throws NullPointerException.
        return this.key.compareTo(((ComparableEntry) obj).key);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            // Any Map.Entry implementation can match, not only this class, as long as key and
            // value are equal.
            if (obj instanceof Map.Entry) {
                Map.Entry entry = (Map.Entry) obj;
                Object key = entry.getKey();
                Comparable comparable = this.key;
                if (comparable == null ? key == null : comparable.equals(key)) {
                    Object obj2 = this.value;
                    Object value = entry.getValue();
                    if (obj2 == null ? value == null : obj2.equals(value)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        Comparable comparable = this.key;
        int hashCode = comparable == null ? 0 : comparable.hashCode();
        Object obj = this.value;
        // E.g. key hash 6 and value hash 3 give 6 ^ 3 = 5; a null key with a null value gives 0.
        return hashCode ^ (obj != null ? obj.hashCode() : 0);
    }

    @Override
    public final Object setValue(Object obj) {
        // checkMutable runs before the assignment, so if it throws the entry keeps its old value.
        this.map.checkMutable();
        Object obj2 = this.value;
        this.value = obj;
        return obj2;
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(this.key);
        String valueOf2 = String.valueOf(this.value);
        // The builder is sized to key text plus one for "=" plus value text; e.g. "a=bc" needs 1 +
        // 1 + 2 = 4.
        int length = valueOf.length();
        int length2 = valueOf2.length();
        return HashUtils2.appendFields(new StringBuilder(length + 1 + length2), valueOf, "=", valueOf2).toString();
    }
}
