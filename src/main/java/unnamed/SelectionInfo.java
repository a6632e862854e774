/*
 * Serves as a multi-purpose holder whose meaning depends on kind and on what data holds. The uses
 * include a text selection range over a layout (kind 5), chains of instruction slots linked
 * through out and arg fields, a growable array of position and distance pairs for list prefetch, a
 * window into key and value arrays, and a visible index range of a chart. The fields from, to and
 * count take a different meaning in each use. Every method casts data to the type it expects, so
 * calling one on an instance built for another use fails at the cast.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.Arrays;

public final class SelectionInfo {
    public final int kind;
    public int count;
    public Object data;
    public int from;
    public int to;

    /**
     * For kind 5, from and to are selection offsets, count is printed as prevOffset, and data
     * holds the text layout.
     */
    public SelectionInfo(int from, int to, int count, hc7 textLayoutResult) {
        kind = 5;
        this.from = from;
        this.to = to;
        this.count = count;
        data = textLayoutResult;
    }

    public xf6 createRangeItem(int offset) {
        return new xf6(TextLayouts.directionAt((hc7)data, offset), offset, 1L);
    }

    // Follows the slot list starting at head and links its last slot to tail.
    public int updateTree(int head, int tail) {
        // A link packs an instruction index and a slot: index = link >> 1, and a low bit of 0
        // selects out while 1 selects arg. Link 7 is therefore the arg of instruction 3, and 0
        // ends a chain. If either chain is empty, the other one is returned unchanged.
        if(head == 0) {
            return tail;
        }
        if(tail == 0) {
            return head;
        }
        int link = head;
        RegexInstruction inst;
        int slot;
        do {
            // The loop keeps the last instruction and slot, so tail is stored in whichever field
            // held the terminating 0.
            inst = ((RegexInstruction[])this.data)[link >> 1];
            slot = link & 1;
            if(slot == 0) {
                link = inst.out;
            }
            else {
                link = inst.arg;
            }
        } while(link != 0);
        if(slot == 0) {
            inst.out = tail;
            return head;
        }
        inst.arg = tail;
        return head;
    }

    public void collectPrefetchPositions(RecyclerView view, boolean nestedPrefetch) {
        // The count and the array are reset first so positions from an earlier pass do not remain,
        // with -1 marking an empty slot.
        this.count = 0;
        final int[] arr = (int[]) this.data;
        if(arr != null) {
            Arrays.fill(arr, -1);
        }
        androidx.recyclerview.widget.b prefetchRegistry = view.v0;
        if(view.u0 == null || prefetchRegistry == null || !prefetchRegistry.o0) {
            return;
        }
        if(nestedPrefetch) {
            if(!view.m0.o()) {
                prefetchRegistry.v(view.u0.b(), this);
            }
        }
        else if(!view.O()) {
            prefetchRegistry.u(this.from, this.to, view.m1, this);
        }
        // If this pass collected more entries than the registry's recorded maximum, the new
        // maximum and the nested flag are stored on it before view.s.l() is called.
        int observed = this.count;
        if(observed > prefetchRegistry.p0) {
            prefetchRegistry.p0 = observed;
            prefetchRegistry.q0 = nestedPrefetch;
            view.s.l();
        }
    }

    @Override
    public final String toString() {
        switch(kind) {
            case 1: {
                return "";
            }
            case 4: {
                StringBuilder builder = new StringBuilder();
                // Kind 4 lists the first from instructions, one per line: the index, a '*' after
                // index to, padding to eight columns, then the instruction. Marked index 12 gives
                // "12*" followed by five spaces.
                for(int i = 0; i < this.from; ++i) {
                    int start = builder.length();
                    builder.append(i);
                    if(i == this.to) {
                        builder.append('*');
                    }
                    StringBuilder padded = builder.append("        ".substring(builder.length() - start));
                    padded.append(((RegexInstruction[])this.data)[i]);
                    builder.append('\n');
                }
                return builder.toString();
            }
            case 5: {
                StringBuilder builder = new StringBuilder();
                // Produces "SelectionInfo(id=1, range=(from-dir,to-dir), prevOffset=count)", where
                // each dir is the direction at that offset.
                StringBuilder startBuilder = builder.append("SelectionInfo(id=1, range=(");
                startBuilder.append(this.from);
                startBuilder.append('-');
                startBuilder.append(TextLayouts.directionAt(((hc7)this.data), this.from));
                builder.append(',');
                StringBuilder endBuilder = builder.append(this.to);
                endBuilder.append('-');
                endBuilder.append(TextLayouts.directionAt(((hc7)this.data), this.to));
                endBuilder.append("), prevOffset=");
                endBuilder.append(this.count);
                endBuilder.append(')');
                String result = builder.toString();
                return result;
            }
            default: {
                return super.toString();
            }
        }
    }

    public SelectionInfo(int kind, Object data) {
        this.kind = kind;
        this.data = data;
    }

    public int size() {
        // Returns count minus to, so count 10 and to 4 give 6.
        return this.count - this.to;
    }

    public SelectionInfo(int kind) {
        this.kind = kind;
    }

    /**
     * Pair n is stored flat in slots 2n and 2n+1 of an int array. The array starts at four ints,
     * filled with -1, and doubles when full. A third pair arrives at count 2 and needs index 4, so
     * the array grows from 4 to 8 ints.
     */
    public void addPair(int position, int distance) {
        // A negative position or distance goes to ThrowHelpers2 and nothing is stored.
        if(position < 0) {
            ThrowHelpers2.throwIllegalArgument("Layout positions must be non-negative");
            return;
        }
        if(distance >= 0) {
            int pairCount = this.count;
            int index = pairCount * 2;
            Object data = this.data;
            if(data == null) {
                int[] temp = new int[4];
                this.data = temp;
                Arrays.fill(temp, -1);
            }
            else if(index >= ((int[])data).length) {
                int[] temp1 = new int[pairCount * 4];
                this.data = temp1;
                System.arraycopy(data, 0, temp1, 0, ((int[])data).length);
            }
            int slot = pairCount * 2;
            int[] pairs = (int[])this.data;
            pairs[slot] = position;
            pairs[slot + 1] = distance;
            ++this.count;
            return;
        }
        ThrowHelpers2.throwIllegalArgument("Pixel distance must be non-negative");
    }

    public int getKeyAt(int index) {
        // to is the start offset into keys and count the start offset into values, so index 0
        // reads the first entry of each window.
        return ((KeyValueArrays)this.data).keys[this.to + index];
    }

    public Object getValueAt(int index) {
        return ((KeyValueArrays)this.data).values[this.count + index];
    }

    public void updateRange(ChartView chart, ChartDataSet dataSet) {
        float phase = Math.max(0.0f, Math.min(1.0f, 1.0f));
        float lowestVisibleX = chart.getLowestVisibleX();
        float highestVisibleX = chart.getHighestVisibleX();
        Entry lowEntry = dataSet.entryForX(lowestVisibleX, Float.NaN, DataSet.Rounding.DOWN);
        ArrayList entries = dataSet.entries;
        Entry highEntry = dataSet.entryForX(highestVisibleX, Float.NaN, DataSet.Rounding.UP);
        // from is the index of the entry at or below the lowest visible x, and to is the index of
        // the entry at or above the highest. A missing entry gives 0. Since phase is 1, from 3 and
        // to 10 give count 7.
        if(lowEntry == null) {
            this.from = 0;
        }
        else {
            this.from = entries.indexOf(lowEntry);
        }
        this.to = highEntry == null ? 0 : entries.indexOf(highEntry);
        this.count = ((int)(((float)(this.to - this.from)) * phase));
    }

    public void setTree(int newChild, int id) {
        // Walks the slot chain from newChild and writes id into every slot. Each next link is read
        // before its field is overwritten so the walk can go on; the chain ends at link 0.
        while(newChild != 0) {
            RegexInstruction inst = ((RegexInstruction[])this.data)[newChild >> 1];
            if((newChild & 1) == 0) {
                int next = inst.out;
                inst.out = id;
                newChild = next;
                continue;
            }
            int next = inst.arg;
            inst.arg = id;
            newChild = next;
        }
    }
}
