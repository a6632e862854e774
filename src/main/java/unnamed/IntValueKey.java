/*
 * Value object that wraps one int and compares by it, so instances can serve as map or set keys.
 * Equal instances always hash alike because equals and hashCode read the same field.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Objects;

import kotlin.Pair;

public final class IntValueKey {

    public final int value;

    // Builds a map of the known values; the map itself is not kept
    static {
        final Pair[] pairs = new Pair[2];
        final Integer two = 2;
        pairs[0] = new Pair<>(two, two);
        final Integer one = 1;
        pairs[1] = new Pair<>(one, one);
        kotlin.collections.MapsKt.putAll(new LinkedHashMap<>(kotlin.collections.MapsKt.mapCapacity(2)), pairs);
    }

    public IntValueKey(final int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Both the class and the int must match; a null argument fails instanceof and gives false.
        if (o instanceof IntValueKey && this.value == ((IntValueKey) o).value) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Objects.hash puts the int in a one-element array, so the result is 31 + value: 32 for
        // value 1.
        return Objects.hash(this.value);
    }
}
