/*
 * Growable list of primitive ints where size counts live elements and content may hold spare
 * capacity. Each indexed accessor checks against size, not content.length. An out-of-range index
 * calls r83.s, after which get returns 0. equals, hashCode and toString read only the first size
 * slots, so spare capacity never changes their results.
 */
package unnamed;

import java.util.Arrays;

/**
 * A list of primitive ints backed by a growable array.
 */
public final class IntList {
    public int size;
    public int[] content;

    public IntList(int capacity) {
        // A zero capacity uses the shared cn3.a array instead of allocating; the first add then
        // grows it to length 1, since max(1, 0 * 3 / 2) = 1.
        content = capacity == 0 ? cn3.a : new int[capacity];
    }

    /**
     * Appends the given element, growing the backing array by half when it is full.
     */
    public final void add(int element) {
        int newSize = this.size + 1;
        int[] content = this.content;
        if (content.length < newSize) {
            // With length 16 and size 16, newSize is 17 and the new length is max(17, 24) = 24;
            // the max keeps growth at least one slot for very small arrays.
            this.content = Arrays.copyOf(content, Math.max(newSize, content.length * 3 / 2));
        }
        int[] current = this.content;
        int size = this.size;
        current[size] = element;
        this.size = size + 1;
    }

    public final int get(int index) {
        if (index >= 0 && index < size) {
            return content[index];
        }
        r83.s("Index must be between 0 and size");
        return 0;
    }

    public final void removeAt(int index) {
        if (index >= 0) {
            int size = this.size;
            if (index < size) {
                int[] content = this.content;
                int removed = content[index];
                // Removing the last element needs no shift; the slot past the new size keeps its
                // old value but is no longer readable through get.
                if (index != size - 1) {
                    // Shift the tail one slot to the left
                    mt.j(index, index + 1, size, content, content);
                }
                this.size--;
                return;
            }
        }
        r83.s("Index must be between 0 and size");
    }

    public final void set(int index, int element) {
        if (index >= 0 && index < size) {
            int[] content = this.content;
            int previous = content[index];
            content[index] = element;
            return;
        }
        r83.s("Index must be between 0 and size");
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof IntList) {
            IntList other = (IntList) o;
            int otherSize = other.size;
            int size = this.size;
            if (otherSize == size) {
                int[] content = this.content;
                int[] otherContent = other.content;
                // until(0, size) yields the bounds 0 and size - 1. For size 0 the last bound is
                // -1, so the loop is skipped and two empty lists compare equal.
                wm3 range = kotlin.ranges.RangesKt.until(0, size);
                int first = range.b;
                int last = range.s;
                if (first <= last) {
                    // Walks both arrays in step and stops at the first mismatch. Reaching the last
                    // index with every pair equal returns true.
                    for (; content[first] == otherContent[first]; first++) {
                        if (first == last) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int[] content = this.content;
        int size = this.size;
        int hashCode = 0;
        for (int i = 0; i < size; i++) {
            // Each element adds 31 times its hash, so [1, 2] gives 31 + 62 = 93.
            hashCode += Integer.hashCode(content[i]) * 31;
        }
        return hashCode;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append((CharSequence) "[");
        int[] content = this.content;
        int size = this.size;
        int index = 0;
        // Produces "[3, 4]" for a two-element list and "[]" for an empty one, with ", " placed
        // before every element but the first.
        while (true) {
            if (index < size) {
                int element = content[index];
                if (index != -1) {
                    if (index != 0) {
                        builder.append((CharSequence) ", ");
                    }
                    builder.append(element);
                    index++;
                    continue;
                }
                builder.append((CharSequence) "...");
            } else {
                builder.append((CharSequence) "]");
            }
            return builder.toString();
        }
    }

    public IntList() {
        // The no-argument constructor starts with capacity 16.
        this(16);
    }
}
