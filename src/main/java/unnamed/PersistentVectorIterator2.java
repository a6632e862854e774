/*
 * List iterator over a PersistentVectorBuilder whose elements live in a trie root followed by a
 * tail array. It walks the first elements with a VectorListIterator over the root and then indexes
 * into tail directly. Each call compares a snapshot of the builder's modCount with the current
 * value to detect outside changes. After its own add, remove or set, it resyncs the snapshot (plus
 * size for add and remove) and repositions the trie iterator through updateRoot.
 */
package unnamed;

public final class PersistentVectorIterator2 extends VectorIteratorBase {
    public VectorListIterator trie;
    public final PersistentVectorBuilder vector;
    public int modCount;
    /**
     * Holds the index of the element last returned by next or previous, or -1 when there is none.
     * add and remove reset it, so set and remove each need a fresh next or previous first.
     */
    public int lastReturned;

    public PersistentVectorIterator2(PersistentVectorBuilder vector, int index) {
        super(index, vector.size, 0);
        this.vector = vector;
        this.modCount = vector.getModCount();
        this.lastReturned = -1;
        this.updateRoot();
    }

    public final void checkForComodification() {
        if (this.modCount != this.vector.getModCount()) {
            ThrowHelpers2.throwConcurrentModification();
        }

    }

    @Override
    public final void add(Object element) {
        this.checkForComodification();
        int index = this.index;
        this.vector.add(index, element);
        // The cursor moves past the inserted element. For example, with index 2, add(x) puts x at
        // 2 and moves index to 3, so next returns the element that was at 2 before.
        ++this.index;
        this.size = this.vector.getSize();
        this.modCount = this.vector.getModCount();
        this.lastReturned = -1;
        this.updateRoot();
    }

    @Override
    public final Object next() {
        this.checkForComodification();
        if (!this.hasNext()) {
            IteratorErrors.throwNoSuchElement();
            return null;
        } else {
            this.lastReturned = this.index;
            Object value;
            // A null trie means there is no root, so every element is in tail and the index maps
            // to it directly.
            if (this.trie == null) {
                Object[] tail = this.vector.tail;
                int current = this.index++;
                value = tail[current];
            } else if (this.trie.hasNext()) {
                VectorListIterator iterator = this.trie;
                ++this.index;
                value = iterator.next();
            } else {
                Object[] tail = this.vector.tail;
                int current = this.index++;
                value = tail[current - this.trie.size];
            }

            return value;
        }
    }

    @Override
    public final Object previous() {
        this.checkForComodification();
        if (!this.hasPrevious()) {
            IteratorErrors.throwNoSuchElement();
            return null;
        } else {
            this.lastReturned = this.index - 1;
            Object value;
            if (this.trie == null) {
                Object[] tail = this.vector.tail;
                int current = this.index - 1;
                this.index = current;
                value = tail[current];
            } else if (this.index <= this.trie.size) {
                --this.index;
                value = this.trie.previous();
            } else {
                Object[] tail = this.vector.tail;
                int current = this.index - 1;
                this.index = current;
                value = tail[current - this.trie.size];
            }

            return value;
        }
    }

    @Override
    public final void remove() {
        this.checkForComodification();
        if (this.lastReturned != -1) {
            this.vector.removeAt(this.lastReturned);
            // After next, the removed element sits before the cursor, so the cursor moves back
            // onto its slot. After previous, lastReturned equals index, so the cursor stays where
            // it is.
            if (this.lastReturned < this.index) {
                this.index = this.lastReturned;
            }

            this.size = this.vector.getSize();
            this.modCount = this.vector.getModCount();
            this.lastReturned = -1;
            this.updateRoot();
        } else {
            MultiTypeHandler.throwIllegalState();
        }

    }

    @Override
    public final void set(Object element) {
        this.checkForComodification();
        if (this.lastReturned != -1) {
            this.vector.set(this.lastReturned, element);
            // set leaves the size unchanged, so only modCount is refreshed. lastReturned is kept,
            // so set may be repeated.
            this.modCount = this.vector.getModCount();
            this.updateRoot();
        } else {
            MultiTypeHandler.throwIllegalState();
        }

    }

    public final void updateRoot() {
        Object[] root = this.vector.root;
        if (root == null) {
            this.trie = null;
        } else {
            // With size 70 this gives 69 & -32 = 64 elements in the trie and 6 in tail. With size
            // 64 it gives 32, so at least one element always stays in tail.
            int lastIndex = this.vector.size - 1;
            // Rounds down to a multiple of 32, the number of elements held in the root.
            int rootSize = lastIndex & -32;
            int position = this.index;
            // A cursor that is already in tail is clamped, so the trie iterator sits at its end.
            if (position > rootSize) {
                position = rootSize;
            }

            int shift = this.vector.rootShift;
            int offset = 1;
            // Each trie level indexes 5 bits (32 children), so rootShift 5 gives depth 2.
            int depth = shift / 5 + offset;
            VectorListIterator iterator = this.trie;
            if (iterator == null) {
                this.trie = new VectorListIterator(root, position, rootSize, depth);
            } else {
                iterator.index = position;
                iterator.size = rootSize;
                iterator.depth = depth;
                // The path array is reused and reallocated only when it is too short for the new
                // depth.
                if (iterator.path.length < depth) {
                    iterator.path = new Object[depth];
                }

                iterator.path[0] = root;
                // At the trie's end, the stack is filled for position - 1 with lastReturned set.
                // Otherwise it is filled for position itself.
                if (position != rootSize) {
                    offset = 0;
                }

                iterator.lastReturned = offset != 0;
                iterator.fillStack(position - offset, 1);
            }
        }
    }
}
