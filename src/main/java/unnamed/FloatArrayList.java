/*
 * Random-access list base backed by a float array, with abstract append and capacity growth.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class FloatArrayList extends AbstractList2 implements RandomAccess {
    public float[] values;

    public abstract void addFloat(float f);

    public abstract void ensureCapacity(int i);
}
