/*
 * Wraps one offset pair and returns it as the layout helper. Equality and hash code come only from
 * that pair, so two holders of equal pairs are interchangeable as map keys.
 */
package unnamed;

public final class KeyHolder extends LayoutUtils {
    public final OffsetPair key;

    public KeyHolder(OffsetPair offsetPair) {
        this.key = offsetPair;
    }

    @Override // unnamed.LayoutUtils
    public final OffsetPair getLayoutHelper() {
        return this.key;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof KeyHolder) {
            return this.key.equals(((KeyHolder) obj).key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
}
