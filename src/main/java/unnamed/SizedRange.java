/*
 * BaseSlot built from two ints and a ListOwner; the constructor leaves position at 0.
 */
package unnamed;

public final class SizedRange extends BaseSlot {
    public int position;
    public final ListOwner sizeList;

    public SizedRange(int i, int i2, ListOwner listOwner) {
        super(i, i2);
        this.sizeList = listOwner;
    }
}
