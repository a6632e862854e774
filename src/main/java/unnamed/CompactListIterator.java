/*
 * Walks a ListBuilder2 in both directions as a fail-fast ListIterator. The list keeps full blocks
 * of 32 elements in a tree of arrays under root and the remaining elements in a tail array. A
 * ListLeafIterator walks the tree part, while tail elements are read by direct indexing. Each
 * mutating call goes through the owner and then resynchronises the modification count and the leaf
 * iterator, so iteration can go on after add, remove or set made through this iterator.
 */
package unnamed;

public final class CompactListIterator extends VectorIteratorBase {
    /**
     * Walks the tree part of the list; it is null when the owner has no root array, and then every
     * element lives in the tail.
     */
    public ListLeafIterator leafIterator;
    /**
     * Snapshot of the owner's modification count; a mismatch means the list was changed outside
     * this iterator.
     */
    public int expectedModCount;
    /**
     * Index of the element last returned by next or previous, or -1 when remove and set are not
     * allowed.
     */
    public int lastReturned;
    public final ListBuilder2 owner;

    /**
     * Starts with the cursor before index i and records the owner's current modification count, so
     * changes made after construction are detected.
     */
    public CompactListIterator(ListBuilder2 dedupList, int i) {
        super(i, dedupList.size, 1);
        this.owner = dedupList;
        this.expectedModCount = dedupList.getModCount();
        this.lastReturned = -1;
        resetLeafIterator();
    }

    public final void checkForComodification() {
        // Any change to the list not made through this iterator makes the counts differ, and the
        // helper then throws a concurrent-modification error.
        if (this.expectedModCount == this.owner.getModCount()) {
            return;
        }
        ThrowHelpers2.throwConcurrentModification();
    }

    @Override
    public final void add(Object obj) {
        checkForComodification();
        // Inserts at the cursor and moves the cursor past the new element, so a following next
        // returns the element that came after the insertion point.
        this.owner.add(this.index, obj);
        this.index++;
        this.root = this.owner.getRootArray();
        this.expectedModCount = this.owner.getModCount();
        // Clearing lastReturned makes a remove or set right after add fail with
        // IllegalStateException.
        this.lastReturned = -1;
        resetLeafIterator();
    }

    public final void resetLeafIterator() {
        ListBuilder2 listBuilder2 = this.owner;
        Object[] rootArray = listBuilder2.root;
        if (rootArray == null) {
            this.leafIterator = null;
            return;
        }
        // Rounds size - 1 down to a multiple of 32 to find where the tail starts; for size 70, 69
        // & -32 gives 64, so indices 0 to 63 are in the tree and 64 to 69 in the tail.
        int tailOffset = (listBuilder2.size - 1) & (-32);
        int i = this.index;
        // A cursor in the tail is clamped to tailOffset, since the leaf iterator only covers tree
        // elements.
        if (i > tailOffset) {
            i = tailOffset;
        }
        // Tree depth, from the owner's shift measured in 5-bit steps; a shift of 5 gives depth 2.
        int i2 = (listBuilder2.shift / 5) + 1;
        ListLeafIterator listLeafIterator = this.leafIterator;
        if (listLeafIterator == null) {
            this.leafIterator = new ListLeafIterator(rootArray, i, tailOffset, i2);
            return;
        }
        listLeafIterator.position = i;
        listLeafIterator.tailOffset = tailOffset;
        listLeafIterator.depth = i2;
        // The path array is reused across resets and only reallocated when the tree has grown
        // deeper than it can hold.
        if (listLeafIterator.path.length < i2) {
            listLeafIterator.path = new Object[i2];
        }
        listLeafIterator.path[0] = rootArray;
        // At the boundary the leaf iterator is placed on the last tree element rather than past
        // the end.
        listLeafIterator.atBoundary = i == tailOffset;
        listLeafIterator.seekIndex(i - (listLeafIterator.atBoundary ? 1 : 0), 1);
    }

    @Override
    public final Object next() {
        checkForComodification();
        if (hasNext()) {
            this.lastReturned = this.index;
            ListLeafIterator listLeafIterator2 = this.leafIterator;
            ListBuilder2 listBuilder22 = this.owner;
            // With no tree, the cursor indexes the tail directly.
            if (listLeafIterator2 == null) {
                Object[] objArr = listBuilder22.tail;
                int i = this.index;
                this.index = i + 1;
                return objArr[i];
            }
            if (listLeafIterator2.hasNext()) {
                this.index++;
                return listLeafIterator2.next();
            }
            Object[] objArr2 = listBuilder22.tail;
            int i2 = this.index;
            this.index = i2 + 1;
            // Once the leaf iterator is exhausted, the element comes from the tail at index minus
            // tailOffset; with tailOffset 64, index 65 reads tail[1].
            return objArr2[i2 - listLeafIterator2.tailOffset];
        }
        AnimationUtils2.throwNoSuchElement();
        return null;
    }

    @Override
    public final Object previous() {
        checkForComodification();
        if (hasPrevious()) {
            int i = this.index;
            this.lastReturned = i - 1;
            ListLeafIterator listLeafIterator = this.leafIterator;
            ListBuilder2 listBuilder2 = this.owner;
            if (listLeafIterator == null) {
                Object[] objArr = listBuilder2.tail;
                int i1 = i - 1;
                this.index = i1;
                return objArr[i1];
            }
            int i2 = listLeafIterator.tailOffset;
            // A cursor at or before tailOffset means the previous element is in the tree.
            if (i <= i2) {
                this.index = i - 1;
                return listLeafIterator.previous();
            }
            Object[] objArr2 = listBuilder2.tail;
            int i3 = i - 1;
            this.index = i3;
            return objArr2[i3 - i2];
        }
        AnimationUtils2.throwNoSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        checkForComodification();
        int i = this.lastReturned;
        if (i != -1) {
            this.owner.removeAt(i);
            int i2 = this.lastReturned;
            // After next, the removed element lies before the cursor, so the cursor steps back by
            // one; after previous, lastReturned equals the cursor and it stays.
            if (i2 < this.index) {
                this.index = i2;
            }
            // Removal can restructure the owner's arrays, so the root reference, count and leaf
            // iterator are all refreshed.
            this.root = this.owner.getRootArray();
            this.expectedModCount = this.owner.getModCount();
            this.lastReturned = -1;
            resetLeafIterator();
            return;
        }
        MultiTypeHandler.throwIllegalState();
    }

    @Override
    public final void set(Object obj) {
        checkForComodification();
        int i = this.lastReturned;
        if (i != -1) {
            ListBuilder2 listBuilder2 = this.owner;
            // Replaces the element in place; the count and leaf iterator are refreshed because the
            // owner's set can change both.
            listBuilder2.set(i, obj);
            this.expectedModCount = listBuilder2.getModCount();
            resetLeafIterator();
            return;
        }
        MultiTypeHandler.throwIllegalState();
    }
}
