/*
 * Copies the collection into an insertion-ordered set without duplicates and exposes it read-only,
 * so later changes to the source don't show. A null collection throws.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class UnmodifiableSetWrapper extends ItemKeys {
    public final Set elements;

    public UnmodifiableSetWrapper(Collection collection) {
        super();
        collection.getClass();
        Set unmodifiableSet = Collections.unmodifiableSet(new LinkedHashSet(collection));
        unmodifiableSet.getClass();
        this.elements = unmodifiableSet;
    }
}
