/*
 * A fixed-length bit set packed into 32-bit ints. Bit n lives in words[n / 32] at position n & 31.
 * The getters, setters, searches and range test all address bits this way, and reverse() rebuilds
 * words from the same layout. The bits in the last word above size stay clear unless set() writes
 * there, and the two searches cap their answers at size.
 */
package unnamed;

import java.util.Arrays;

public final class BitArray implements Cloneable {
    public int size;
    public int[] words;

    public BitArray(int i) {
        this.size = i;
        // Rounds up to whole words. For example, 33 bits need (33 + 31) / 32 = 2 words.
        this.words = new int[(i + 31) / 32];
    }

    public final boolean get(int i) {
        return ((1 << (i & 31)) & this.words[i / 32]) != 0;
    }

    public final int nextSetBit(int i) {
        int i2 = this.size;
        if (i >= i2) {
            return i2;
        }
        int i3 = i / 32;
        int[] iArr = this.words;
        // -(1 << (i & 31)) keeps only the bits at and above i within the first word. For example,
        // i = 37 searches word 1 with bits 0 to 4 masked off.
        int i4 = iArr[i3] & (-(1 << (i & 31)));
        while (i4 == 0) {
            i3++;
            if (i3 == iArr.length) {
                return i2;
            }
            i4 = iArr[i3];
        }
        // The result is capped at size because set bits above size in the last word would
        // otherwise be reported.
        return Math.min(Integer.numberOfTrailingZeros(i4) + (i3 * 32), i2);
    }

    public final int nextClearBit(int i) {
        int i2 = this.size;
        if (i >= i2) {
            return i2;
        }
        int i3 = i / 32;
        int[] iArr = this.words;
        // The word is inverted so that clear bits become ones, and the same low-bit mask as in
        // nextSetBit is applied.
        int i4 = (~iArr[i3]) & (-(1 << (i & 31)));
        while (i4 == 0) {
            i3++;
            if (i3 == iArr.length) {
                return i2;
            }
            i4 = ~iArr[i3];
        }
        // This cap matters most here, because the padding bits in the last word are clear and
        // would otherwise count as found.
        return Math.min(Integer.numberOfTrailingZeros(i4) + (i3 * 32), i2);
    }

    @Override
    public final Object clone() {
        // The clone gets its own copy of the words array, so a later set() on either instance does
        // not affect the other.
        int[] iArr = (int[]) this.words.clone();
        int i = this.size;
        BitArray bitArray = new BitArray();
        bitArray.words = iArr;
        bitArray.size = i;
        return bitArray;
    }

    // True when no bit in [i, i2) is set.
    public final boolean isRangeClear(int i, int i2) {
        int i3 = this.size;
        if (i2 < i || i < 0 || i2 > i3) {
            MultiTypeHandler.throwIllegalArgument();
            return false;
        }
        if (i2 == i) {
            return true;
        }
        int i4 = i2 - 1;
        int i5 = i / 32;
        int i6 = i4 / 32;
        for (int i7 = i5; i7 <= i6; i7++) {
            int i8 = i7 > i5 ? 0 : i & 31;
            int i9 = i7 >= i6 ? i4 & 31 : 31;
            // The mask covers bits i8 through i9 inclusive. For example, i8 = 3 and i9 = 5 give 64
            // - 8 = 56, which is bits 3, 4 and 5. When i9 is 31, 2 << 31 wraps to 0, so the mask
            // becomes -(1 << i8), which is every bit from i8 up.
            if ((this.words[i7] & ((2 << i9) - (1 << i8))) != 0) {
                return false;
            }
        }
        return true;
    }

    public final void reverse() {
        int[] iArr = new int[this.words.length];
        // Counts the words that hold bits below size. Each word is bit-reversed and stored in the
        // mirrored position.
        int i = ((this.size - 1) / 32) + 1;
        for (int i2 = 0; i2 < i; i2++) {
            iArr[(i - 1) - i2] = Integer.reverse(this.words[i2]);
        }
        int i3 = this.size;
        int i4 = i * 32;
        if (i3 != i4) {
            // Shift the reversed bits down so they start at bit 0 again.
            int i5 = i4 - i3;
            // For example, with size 40 the two used words give i4 = 64 and i5 = 24. The old bit
            // 39 ends up at 24 and is carried down to 0. Each word takes its low bits from the
            // next word's high part.
            int i6 = iArr[0] >>> i5;
            for (int i7 = 1; i7 < i; i7++) {
                int i8 = iArr[i7];
                iArr[i7 - 1] = (i8 << (32 - i5)) | i6;
                i6 = i8 >>> i5;
            }
            iArr[i - 1] = i6;
        }
        this.words = iArr;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof BitArray)) {
            return false;
        }
        BitArray bitArray = (BitArray) obj;
        return this.size == bitArray.size && Arrays.equals(this.words, bitArray.words);
    }

    public final void set(int i) {
        int[] iArr = this.words;
        int i2 = i / 32;
        iArr[i2] = (1 << (i & 31)) | iArr[i2];
    }

    @Override
    public final int hashCode() {
        // Both size and the word contents feed the hash, which matches equals().
        return Arrays.hashCode(this.words) + (this.size * 31);
    }

    @Override
    public final String toString() {
        int i = this.size;
        StringBuilder sb = new StringBuilder(i + (i / 8) + 1);
        for (int i2 = 0; i2 < this.size; i2++) {
            // A space goes before every group of eight bits. For example, size 10 with bits 0 and
            // 1 set gives " XX...... ..".
            if ((i2 & 7) == 0) {
                sb.append(' ');
            }
            sb.append(get(i2) ? 'X' : '.');
        }
        return sb.toString();
    }

    public BitArray() {}
}
