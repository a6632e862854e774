/*
 * Value wrapper around a map; equality, hash and string form all come from that map.
 */
package unnamed;

import java.util.Map;

public final class TruncatedText {
    public final Map map;

    public TruncatedText(Map map) {
        // The map is stored as given, so later changes to it change the results of equals and
        // hashCode, and a null map makes both throw.
        this.map = map;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof TruncatedText && this.map.equals(((TruncatedText) other).map);
    }

    public final int hashCode() {
        return this.map.hashCode();
    }

    public final String toString() {
        return "TruncatedText(map=" + this.map + ")";
    }
}
