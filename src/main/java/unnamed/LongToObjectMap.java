package unnamed;

public final class LongToObjectMap {

    public final int size;

    public final long[] keys;

    public final Object[] values;

    /**
     * Initializes the map with two arrays of the same size; the first one is `keys`, sorted in
     * ascending order, the second one is `values`. Key and value at the same index in the
     * corresponding arrays form a single key-value pair.
     */
    public LongToObjectMap(int i, long[] jArr, Object[] objArr) {
        this.size = i;
        this.keys = jArr;
        this.values = objArr;
    }

    /**
     * Returns the index of the entry in the map with the given [key],
     * or a negative number if there is no such entry.
     */
    public final int indexOfKey(long j) {
        // Binary search over the first size keys, which must be in ascending order.
        int i = this.size - 1;
        if (i == -1) {
            return -1;
        }
        if (i != 0) {
            long[] jArr = this.keys;
            int i2 = 0;
            while (i2 <= i) {
                int i3 = (i2 + i) >>> 1;
                long j2 = jArr[i3] - j;
                if (j2 < 0) {
                    i2 = i3 + 1;
                } else {
                    if (j2 <= 0) {
                        return i3;
                    }
                    i = i3 - 1;
                }
            }
            // The insertion point is encoded as −(point + 1). For keys [10, 20], a search for 15
            // returns −2.
            return -(i2 + 1);
        }
        long j3 = this.keys[0];
        // Single-entry shortcut. Returns 0 on a match and a negative value otherwise.
        return j3 == j ? 0 : j3 > j ? -2 : -1;
    }

    /**
     * Returns a new map with the entry inserted in key order; entries with null values are left out.
     */
    public final LongToObjectMap put(long j, Object obj) {
        int i;
        long[] jArr = this.keys;
        long j2;
        Object[] objArr = this.values;
        int length = objArr.length;
        int i3 = 0;
        // Counts non-null values across the whole array, not just the first size entries. The new
        // map holds that count plus one.
        for (int i4 = 0; i4 < length; i4++) {
            if (objArr[i4] != null) {
                i3++;
            }
        }
        int i5 = i3 + 1;
        long[] jArr2 = new long[i5];
        Object[] objArr2 = new Object[i5];
        // If there are no non-null entries, the result holds only the new pair.
        if (i5 <= 1) {
            jArr2[0] = j;
            objArr2[0] = obj;
        } else {
            j2 = j;
            i = 0;
            int i6 = 0;
            while (i < i5) {
                if (i6 < this.size) {
                    long j3 = jArr[i6];
                    Object obj2 = objArr[i6];
                    // Only a strictly greater key triggers insertion. An existing equal key is
                    // kept, and the new pair goes after it.
                    if (j3 > j2) {
                        jArr2[i] = j2;
                        objArr2[i] = obj;
                        i++;
                        break;
                    }
                    if (obj2 != null) {
                        jArr2[i] = j3;
                        objArr2[i] = obj2;
                        i++;
                    }
                    i6++;
                } else {
                    break;
                }
            }

            // Every old entry was copied, so the new pair goes last. For [10, 20], putting 30
            // gives [10, 20, 30].
            if (i6 == this.size) {
                jArr2[i3] = j2;
                objArr2[i3] = obj;
                return new LongToObjectMap(i5, jArr2, objArr2);
            }

            // Copies the remaining non-null entries after the inserted pair.
            while (i < i5) {
                long k = jArr[i6];
                Object obj2 = objArr[i6];
                if (obj2 != null) {
                    jArr2[i] = k;
                    objArr2[i] = obj2;
                    i++;
                }
                i6++;
            }
        }
        return new LongToObjectMap(i5, jArr2, objArr2);
    }
}
