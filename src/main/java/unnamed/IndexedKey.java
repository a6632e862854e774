/*
 * Key made of a wrapped BaseKey and an int index. Two keys match only when the wrapped keys are
 * equal and the indices are the same.
 */
package unnamed;

public final class IndexedKey extends BaseKey {
    public final BaseKey key;
    public final int index;

    public IndexedKey(BaseKey key, int index) {
        this.key = key;
        this.index = index;
    }

    public final boolean equals(Object other) {
        return other instanceof IndexedKey && ((IndexedKey) other).key.equals(this.key) && ((IndexedKey) other).index == this.index;
    }

    public final int hashCode() {
        // For example, a key hash of 7 and index 2 give 7 + 62 = 69.
        return this.key.hashCode() + (this.index * 31);
    }
}
