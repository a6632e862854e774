/*
 * Helpers for a compact hash structure whose bucket table is a byte[], short[] or int[] chosen by
 * size, plus two small comparison utilities. createTable sizes the table, and readEntry and
 * writeEntry hide the element width. findEntry walks a bucket chain stored in a parallel int[] of
 * entries, each packing high hash bits with a 1-based link to the next entry.
 */
package unnamed;

public abstract class CompactHashing {
    /**
     * Nulls sort first: compareNullable(null, "a") is -1, and two nulls or the same reference give
     * 0 without calling compareTo.
     */
    public static int compareNullable(Comparable first, Comparable second) {
        if (first == second) {
            return 0;
        }
        if (first == null) {
            return -1;
        }
        if (second == null) {
            return 1;
        }
        return first.compareTo(second);
    }

    /**
     * maxOf(3, 7, 5) returns 7; with no extra values the first argument comes back unchanged.
     */
    public static int maxOf(int i, int... values) {
        for (int max : values) {
            i = Math.max(i, max);
        }
        return i;
    }

    // Unlinks the matching entry from its bucket chain and returns its index, or -1 if absent.
    public static int findEntry(Object key, Object value, int mask, Object table, int[] entries, Object[] keys, Object[] values) {
        int hash = ObjectHashes.hash(key);
        // Example with mask 7 and hash 0x2B: the bucket is 3 and the stored prefix is 0x28, the
        // bits above the mask.
        int bucket = mask & hash;
        int next = readEntry(bucket, table);
        // Table slots and entry links hold index plus one, so 0 means an empty bucket or the end
        // of a chain.
        if (next == 0) {
            return -1;
        }
        int hashPrefixMask = ~mask;
        int hashPrefix = hash & hashPrefixMask;
        int previous = -1;
        while (true) {
            int index = next - 1;
            int entry = entries[index];
            // The cheap prefix check runs first, and a null values array makes the match depend on
            // the key alone.
            if ((entry & hashPrefixMask) == hashPrefix && ObjectEquals.equal(key, keys[index]) && (values == null || ObjectEquals.equal(value, values[index]))) {
                int successor = entry & mask;
                // A match at the head rewrites the bucket slot; otherwise the predecessor's link
                // bits are replaced and its prefix bits are kept.
                if (previous == -1) {
                    writeEntry(bucket, successor, table);
                } else {
                    entries[previous] = successor | (entries[previous] & hashPrefixMask);
                }
                return index;
            }
            next = entry & mask;
            if (next == 0) {
                return -1;
            }
            previous = index;
        }
    }

    public static int readEntry(int i, Object table) {
        // Masking with 255 or 65535 reads the narrow slots as unsigned, undoing the narrowing
        // casts in writeEntry.
        if (table instanceof byte[]) {
            return ((byte[]) table)[i] & 255;
        }
        if (table instanceof short[]) {
            return ((short[]) table)[i] & 65535;
        }
        return ((int[]) table)[i];
    }

    public static Object createTable(int i) {
        // Example: 300 fails because highestOneBit(300) is 256, while 512 passes and gets a
        // short[512] and 256 gets a byte[256].
        if (i < 2 || i > 1073741824 || Integer.highestOneBit(i) != i) {
            Logger5.throwIllegalArgumentMessage(TypeBuilder.appendNumber(i, "must be power of 2 between 2^1 and 2^30: "));
            return null;
        } else if (i <= 256) {
            return new byte[i];
        } else {
            if (i <= 65536) {
                return new short[i];
            }
            return new int[i];
        }
    }

    public static void writeEntry(int i, int value, Object table) {
        if (table instanceof byte[]) {
            ((byte[]) table)[i] = (byte) value;
        } else if (table instanceof short[]) {
            ((short[]) table)[i] = (short) value;
        } else {
            ((int[]) table)[i] = value;
        }
    }
}
