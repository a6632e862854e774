/*
 * Read-only view of the range [offset, end) of a BackingList, with the bounds checked against the
 * backing size once, at construction. get checks the index against the view's own size and shifts
 * it by offset. subList builds a new view directly on the same backing list with the offsets
 * added, so nested views never chain through one another.
 */
package unnamed;

import java.util.List;

public final class SubListView extends IndexedList {
    public final BackingList backing;
    public final int offset;
    public final int size;

    public SubListView(final BackingList backing, final int offset, final int end) {
        super(0);
        this.backing = backing;
        this.offset = offset;
        Bounds.checkRange(offset, end, backing.size());
        this.size = end - offset;
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public final Object get(final int n) {
        Bounds.checkIndex(n, this.size);
        return this.backing.get(n + this.offset);
    }

    @Override
    public final List subList(final int n, final int n2) {
        Bounds.checkRange(n, n2, this.size);
        final BackingList backing = this.backing;
        final int size = this.offset;
        // Example: on a view with offset 2, subList(1, 3) builds a view of backing range [3, 5).
        return new SubListView(backing, n + size, size + n2);
    }
}
