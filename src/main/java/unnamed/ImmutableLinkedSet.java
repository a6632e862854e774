/*
 * Copies a collection into an unmodifiable set that drops duplicates and keeps first-seen order,
 * so [b, a, b] becomes [b, a].
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ImmutableLinkedSet extends SetBase {
    public final Set items;

    public ImmutableLinkedSet(Collection collection) {
        super();
        collection.getClass();
        Set unmodifiableSet = Collections.unmodifiableSet(new LinkedHashSet(collection));
        unmodifiableSet.getClass();
        this.items = unmodifiableSet;
    }
}
