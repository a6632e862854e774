/*
 * Keeps a growable char array whose first length entries are the live content; getValue copies
 * just that prefix, and getCount reports length rather than the array capacity.
 */
package unnamed;

import java.util.Arrays;

public final class ResizableCharBuffer extends Counter2 {

    public char[] chars;
    public int length;

    @Override
    public final Object getValue() {
        return Arrays.copyOf(this.chars, this.length);
    }

    // Grows the buffer so it holds at least i chars, doubling when possible
    @Override
    public final void setCount(int i) {
        char[] current = this.chars;
        if (current.length < i) {
            int doubled = current.length * 2;
            // Example: capacity 4 and a request for 6 grows to 8, while a request for 20 grows to
            // exactly 20.
            if (i < doubled) {
                i = doubled;
            }
            this.chars = Arrays.copyOf(current, i);
        }
    }

    @Override
    public final int getCount() {
        return this.length;
    }
}
