/*
 * Keeps booleans in a growable array of which only the first count entries are in use.
 */
package unnamed;

import java.util.Arrays;

public final class BooleanList extends Counter2 {
    public boolean[] values;
    public int count;

    @Override
    public final Object getValue() {
        boolean[] current = this.values;
        int length = this.count;
        // copyOf yields a new array of exactly count entries, so spare capacity never reaches the
        // caller.
        boolean[] result = Arrays.copyOf(current, length);
        return result;
    }

    @Override
    public final void setCount(int newSize) {
        boolean[] current = this.values;
        // Capacity only grows: it doubles, or jumps to newSize if doubling falls short, so length
        // 4 with newSize 5 gives 8 and with newSize 20 gives 20; count is not touched here.
        if (current.length < newSize) {
            int length = current.length * 2;
            if (newSize >= length) {
                length = newSize;
            }
            this.values = Arrays.copyOf(current, length);
        }
    }

    @Override
    public final int getCount() {
        return this.count;
    }
}
