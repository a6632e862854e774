/*
 * Immutable map entry whose behaviour depends on kind: kind 0 follows the Map.Entry rules for
 * equality, hashing and a key=value string, while any other kind keeps Object identity for those.
 * Both kinds return the stored key and value and refuse setValue with
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.Map;

public class ReadOnlyEntry implements Map.Entry<Object, Object>, IndexedCollection {
    public final int kind;
    public final Object key;
    public final Object value;

    public ReadOnlyEntry(int i, Object obj, Object obj2) {
        this.kind = i;
        this.key = obj;
        this.value = obj2;
    }

    @Override // java.util.Map.Entry
    public boolean equals(Object obj) {
        switch (this.kind) {
            case 0:
                // Anything that is not a Map.Entry, including null, compares unequal; keys and
                // values are compared with null-safe equality, so two null-key entries with equal
                // values match.
                if (!(obj instanceof Map.Entry)) {
                    obj = null;
                }
                Map.Entry entry = (Map.Entry) obj;
                if (entry == null) {
                    return false;
                }
                Object key = entry.getKey();
                Object obj2 = this.key;
                if (kotlin.jvm.internal.Intrinsics.areEqual(key, obj2)) {
                    // getValue can be overridden, so a subclass's value takes part in equality and
                    // hashing for kind 0.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(entry.getValue(), getValue())) {
                        return true;
                    }
                }
                return false;
            default:
                return super.equals(obj);
        }
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        switch (this.kind) {
            case 0:
                return this.key;
            default:
                return this.key;
        }
    }

    @Override // java.util.Map.Entry
    public Object getValue() {
        switch (this.kind) {
            case 0:
                return this.value;
            default:
                return this.value;
        }
    }

    @Override // java.util.Map.Entry
    public int hashCode() {
        int iHashCode;
        switch (this.kind) {
            case 0:
                Object obj = this.key;
                int iHashCode2 = 0;
                if (obj != null) {
                    iHashCode = obj.hashCode();
                } else {
                    iHashCode = 0;
                }
                Object value = getValue();
                if (value != null) {
                    iHashCode2 = value.hashCode();
                }
                // The XOR of key and value hashes, with null counting as 0, matches the Map.Entry
                // contract; for example key "a" (hash 97) with a null value gives 97 ^ 0 = 97.
                return iHashCode ^ iHashCode2;
            default:
                return super.hashCode();
        }
    }

    @Override // java.util.Map.Entry
    public Object setValue(Object obj) {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                return this.key + "=" + getValue();
            default:
                return super.toString();
        }
    }
}
