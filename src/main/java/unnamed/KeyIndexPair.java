/*
 * Mutable pair of a key and an index, compared by value.
 */
package unnamed;

public final class KeyIndexPair {
    public String key;
    public int index;
    @Override
    public boolean equals(final Object other) {
        // Only an exact KeyIndexPair can be equal, and it must have the same index and an equal
        // key.
        if (other == null || !other.getClass().equals(KeyIndexPair.class)) {
            return false;
        } else {
            return index == ((KeyIndexPair)other).index &&
                    key.equals(((KeyIndexPair)other).key);
        }
    }

    @Override
    public int hashCode() {
        // Index 2 with a null key hashes to 31 * 2 + 0 = 62.
        return 31 * index + (key == null ? 0 : key.hashCode());
    }

}
