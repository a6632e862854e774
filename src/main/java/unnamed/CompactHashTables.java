/*
 * Helpers for a compact hash table. Bucket heads live in a byte, short or int array sized by
 * capacity, and each holds a 1-based entry index, with 0 meaning empty. Each next[] slot packs the
 * entry's high hash bits above the mask together with the 1-based index of the following entry
 * below it. findEntry reads and rewrites bucket heads through getEntry and setEntry, so the table
 * width stays hidden from it. The two leading methods wrap a single name in a TagSet and copy a
 * TagSet's tags into a String array.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Collection;

public abstract class CompactHashTables {
    @NotNull
    public static final TagSet wrapNames(@NotNull String name) {
        return new TagSet(WakefulServiceHelper.singletonSet(name));
    }

    public static final String[] toStringArray(StringCollectionHolder holder) {
        // The holder must actually be a TagSet, or the cast throws ClassCastException.
        TagSet tagSet = (TagSet) holder;
        return (String[]) ((Collection) tagSet.tags).toArray(new String[0]);
    }

    // Unlinks the matching entry from its bucket chain and returns its index, or -1 if it is absent.
    public static int findEntry(
            @Nullable final Object key,
            @Nullable final Object value,
            final int tableMask,
            @NotNull final Object keys,
            @NotNull final int[] next,
            @NotNull final Object[] elements,
            @Nullable final Object[] values
    ) {
        int lowMask = tableMask;
        int hash = ObjectHashing.hashCodeOf(key);
        // Example: with tableMask 7 and hash 0x1A, the bucket is 2 and entryHash is 0x18.
        int strippedHash = hash & tableMask;
        int previousEntry = -1;
        // Zero marks an empty bucket. Any other value is the entry index plus one.
        int storedKey = getEntry(strippedHash, keys);
        if (storedKey == 0) {
            return -1;
        } else {
            // Only the hash bits above the mask are kept. Comparing them first skips key equality
            // checks on most colliding entries.
            int entryHash = ~tableMask & hash;

            while (true) {
                int entryIndex = storedKey - 1;
                int nextEntry = next[entryIndex];
                // The low bits hold the successor's 1-based index, and 0 ends the chain.
                int nextIndex = nextEntry & tableMask;
                // When values is null, only the key has to match, so set-like tables can use the
                // same walk.
                if ((~lowMask & nextEntry) == entryHash && ColorUtils.equalsSafe(key, elements[entryIndex]) && (values == null || ColorUtils.equalsSafe(
                        value,
                        values[entryIndex]
                ))) {
                    // A match at the head of the chain makes the bucket point straight to its
                    // successor.
                    if (previousEntry == -1) {
                        setEntry(strippedHash, nextIndex, keys);
                    } else {
                        // The predecessor keeps its own hash bits; only its link bits are replaced
                        // with the successor's index.
                        next[previousEntry] = next[previousEntry] & ~lowMask | nextIndex & lowMask;
                    }

                    return entryIndex;
                }

                if (nextIndex == 0) {
                    return -1;
                }

                previousEntry = entryIndex;
                storedKey = nextIndex;
            }
        }
    }


    public static int getEntry(int idx, Object table) {
        if (table instanceof byte[]) {
            // Masking reads the byte as unsigned, so stored values up to 255 come back intact. The
            // short case does the same up to 65535.
            return ((byte[]) table)[idx] & 255;
        } else {
            return table instanceof short[] ? (((short[]) table)[idx] & '\uffff') : ((int[]) table)[idx];
        }
    }

    public static Object createTable(int expectedSize) {
        // highestOneBit equals the size only when exactly one bit is set, which means the size is
        // a power of two.
        if (expectedSize < 2 || expectedSize > 1 << 30 || Integer.highestOneBit(expectedSize) != expectedSize) {
            ThrowHelpers2.throwIllegalArgument(HashUtils2.concat("must be power of 2 between 2^1 and 2^30: ", expectedSize));
            return null;
        }

        // The narrowest array whose unsigned range can hold every bucket value for this size is
        // chosen, to keep memory small.
        return expectedSize <= 256 ? new byte[expectedSize] : (expectedSize <= 65536 ? new short[expectedSize] : new int[expectedSize]);
    }

    public static void setEntry(int idx, int value, Object table) {
        // Values are truncated to the array's width. Callers rely on the capacity-based width
        // choice so that getEntry's unsigned read returns the same number.
        if (table instanceof byte[]) {
            ((byte[]) table)[idx] = (byte) value;
        } else {
            if (table instanceof short[]) {
                ((short[]) table)[idx] = (short) value;
            } else {
                ((int[]) table)[idx] = (int) value;
            }

        }
    }

}
