/*
 * Indexes segments by key with a running start offset for each, so resizing one segment can shift
 * the segments that start at or after it. The constructor fills the map in list order, and
 * shiftOffset edits entries in place. lazyLookup is built only on first access.
 */
package unnamed;

import java.util.ArrayList;

public final class SegmentOffsetTracker {
    public final ArrayList items;
    public final ArrayList segments;
    public final sm4 segmentMap;
    public final int startIndex;
    public final kotlin.Lazy lazyLookup;
    public int currentIndex;

    public SegmentOffsetTracker(ArrayList list, int i) {
        this.items = list;
        this.startIndex = i;
        // A negative index is passed to tb5.a, and construction goes on only if that call returns.
        if (i < 0) {
            tb5.a("Invalid start index");
        }
        this.segments = new ArrayList();
        sm4 map = new sm4();
        int size = list.size();
        int i2 = 0;
        for (int i3 = 0; i3 < size; i3++) {
            wt3 info = (wt3) this.items.get(i3);
            int i4 = info.c;
            int i5 = info.d;
            // Keyed by each item's c. The value holds the item index, the sum of earlier d values
            // and its own d, so d values 3, 2, 4 give sums 0, 3, 5.
            map.h(i4, new r43(i3, i2, i5));
            i2 += i5;
        }
        this.segmentMap = map;
        this.lazyLookup = kotlin.LazyKt.lazy(new a75(0, this));
    }

    public final boolean shiftOffset(int i, int i2) {
        tm3 map = this.segmentMap;
        r43 entry = (r43) map.b(i);
        if (entry == null) {
            return false;
        }
        int i3 = entry.b;
        // An unknown key returned false above and changed nothing. Otherwise the delta is the new
        // c minus the old: with b values 0, 3, 5, changing the c of the b=3 entry from 2 to 5
        // gives delta 3 and moves 5 to 8, while 0 stays.
        int i4 = i2 - entry.c;
        entry.c = i2;
        if (i4 != 0) {
            long[] jArr = map.a;
            int length = jArr.length - 2;
            if (length >= 0) {
                int i5 = 0;
                // walk the occupied slots group by group and shift the offsets of the later entries
                while (true) {
                    long j = jArr[i5];
                    if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                        // Gives 8 slots per group, but 7 for the last group, where i5 equals
                        // length, and the loop then stops.
                        int i6 = 8 - ((~(i5 - length)) >>> 31);
                        Object[] objArr = map.c;
                        for (int i7 = 0; i7 < i6; i7++) {
                            // Only slots whose low byte is below 128 are read. Other entries
                            // sharing this entry's b also shift, and sums that would fall below
                            // zero are left unchanged.
                            if ((j & 255) < 128) {
                                r43 other = (r43) objArr[(i5 << 3) + i7];
                                int i8 = other.b;
                                if (i8 >= i3 && other != entry) {
                                    int i9 = i8 + i4;
                                    if (i9 >= 0) {
                                        other.b = i9;
                                    }
                                }
                            }
                            j >>= 8;
                        }
                        if (i6 != 8) {
                            break;
                        }
                    }
                    if (i5 == length) {
                        break;
                    }
                    i5++;
                }
            }
        }
        return true;
    }
}
