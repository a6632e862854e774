package unnamed;

import java.util.Arrays;

public final class DoubleArrayList extends Counter2 {
    public int size;
    public double[] values;

    @Override
    public final Object getValue() {
        double[] values = this.values;
        return Arrays.copyOf(values, size);
    }

    @Override
    public final void setCount(int i) {
        double[] current = this.values;
        if (current.length < i) {
            int length = current.length * 2;
            this.values = Arrays.copyOf(current, i < length ? length : i);
        }
    }

    @Override
    public final int getCount() {
        return size;
    }
}
