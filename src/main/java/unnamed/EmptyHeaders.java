/*
 * Headers singleton with no entries: it has no keys, resolves no names, and its toString shows the
 * empty set.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import java.util.Set;

import kotlin.collections.EmptySet;

public final class EmptyHeaders implements ConfigProvider3 {
    public static final EmptyHeaders INSTANCE = new EmptyHeaders();

    @Override
    public final boolean hasSelection() {
        // hasSelection reports true even though nothing is stored.
        return true;
    }

    @Override
    public final String resolveName(String name) {
        return null;
    }

    @Override
    public final Set getKeys() {
        return EmptySet.b;
    }

    @Override
    public final void addListener(Function2 listener) {
        // Iteration goes to TranslationUtils.forEachEntry, with this object as the source.
        TranslationUtils.forEachEntry(this, listener);
    }

    @Override
    public final String toString() {
        return "Headers " + EmptySet.b;
    }
}
