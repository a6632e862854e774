/*
 * Walks a 32-way trie of Object arrays, keeping in path the nodes from the root down to the leaf
 * holding index, depth levels in all. next and previous move index by one and rebuild only the
 * lower part of path, through resetPath and fillStack.
 */
package unnamed;

public final class VectorListIterator extends VectorIteratorBase {
    public Object[] path;
    public int depth;
    public boolean lastReturned;

    public VectorListIterator(Object[] root, int index, int bufferSize, int rootShift) {
        super(index, bufferSize, 0);
        root.getClass();
        this.depth = rootShift;
        Object[] newPath = new Object[rootShift];
        // Starting at the end, the path is built for the last element, index - 1, and lastReturned
        // lets previous return that element without moving the path.
        boolean lastReturned = index == bufferSize;
        this.path = newPath;
        this.lastReturned = lastReturned;
        newPath[0] = root;
        this.fillStack(index - (lastReturned ? 1 : 0), 1);
    }

    public final Object current() {
        int index = super.index & 31;
        Object leaf = path[depth - 1];
        leaf.getClass();
        return ((Object[]) leaf)[index];
    }

    public final void fillStack(int index, int fromDepth) {
        // Each level uses a shift 5 smaller than its parent; with depth 3 and fromDepth 1, levels
        // 1 and 2 use shifts 10 and 5.
        int shift = (depth - fromDepth) * 5;
        while (fromDepth < depth) {
            var parent = path[fromDepth - 1];
            path[fromDepth] = ((Object[]) parent)[BubbleIntentBuilder.indexAt(index, shift)];
            shift -= 5;
            fromDepth++;
        }
    }

    /**
     * Rebuilds the path after the index crossed a node boundary
     *
     * @param indexMask 0 only for increasing index, otherwise 31
     */
    public final void resetPath(int indexMask) {
        int diff = 0;
        // Counts successive 5-step shifts at which index yields indexMask; if two match, diff
        // becomes 10 and fillStack rebuilds from depth - 2.
        while (BubbleIntentBuilder.indexAt(index, diff) == indexMask) {
            diff += 5;
        }
        if (diff > 0) {
            fillStack(index, depth - diff / 5);
        }
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            var value = current();
            index++;
            // Reaching size keeps the path on the last element instead of rebuilding it for one
            // past the end.
            if (index == size) {
                lastReturned = true;
            } else {
                resetPath(0);
            }
            return value;
        }
        AnimationUtils2.fail();
        return null;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            index--;
            if (lastReturned) {
                lastReturned = false;
                return current();
            } else {
                resetPath(31);
                return current();
            }
        }
        AnimationUtils2.fail();
        return null;
    }
}
