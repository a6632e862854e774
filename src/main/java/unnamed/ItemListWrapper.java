/*
 * Wraps a mutable ArrayList so that equality, hash code and iteration all follow the list's
 * contents.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class ItemListWrapper extends AbstractItemBase implements Iterable {
    public final ArrayList items = new ArrayList();

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // Two wrappers are equal when their lists hold equal elements in the same order, which
        // keeps equals consistent with hashCode below.
        return obj == this || ((obj instanceof ItemListWrapper) && ((ItemListWrapper) obj).items.equals(this.items));
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.items.hashCode();
    }

    @Override
    public final Iterator iterator() {
        return this.items.iterator();
    }
}
