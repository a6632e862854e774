/*
 * Shared empty ParameterSet singleton: it has no keys, reports itself case-insensitive, and counts
 * as equal to any other ParameterSet that is empty.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import java.util.Set;

import kotlin.collections.EmptySet;

public final class EmptyParameters implements ParameterSet {
    public static final EmptyParameters INSTANCE = new EmptyParameters();

    @Override // unnamed.ParameterSet
    public final Set getKeys() {
        return EmptySet.b;
    }

    @Override // unnamed.ParameterSet
    public final void forEach(Function2 action) {
        ParameterSets.forEach(this, action);
    }

    @Override // unnamed.ParameterSet
    public final boolean isCaseInsensitive() {
        return true;
    }

    @Override
    public final boolean equals(Object o) {
        // Equality depends only on emptiness, so any ParameterSet whose isEmpty returns true,
        // including other implementations, equals this instance; null and objects that are not a
        // ParameterSet do not.
        return o instanceof ParameterSet && ((ParameterSet) o).isEmpty();
    }

    @Override // unnamed.ParameterSet
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final String toString() {
        return "Parameters " + EmptySet.b;
    }
}
