/*
 * Two parallel arrays, values and ThreadContextSlot entries, of equal fixed length, with a parent
 * chain and an int size starting at 0.
 */
package unnamed;

public final class SlotArray {
    public int size;
    public final ContextChain parent;
    public final Object[] values;

    public final ThreadContextSlot[] entries;

    public SlotArray(int i, ContextChain context) {
        this.parent = context;
        this.values = new Object[i];
        this.entries = new ThreadContextSlot[i];
    }
}
