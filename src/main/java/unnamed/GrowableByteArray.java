/*
 * Byte buffer with a separate count whose capacity grows on demand; getValue returns a copy cut to
 * count bytes.
 */
package unnamed;

import java.util.Arrays;

public final class GrowableByteArray extends Counter2 {
    public byte[] buffer;
    public int count;

    @Override // unnamed.Counter2
    public final Object getValue() {
        byte[] bArr = this.buffer;
        int i = this.count;
        // Copies exactly count bytes, so later writes to buffer don't reach the returned array.
        return Arrays.copyOf(bArr, i);
    }

    @Override // unnamed.Counter2
    public final void setCount(int i) {
        byte[] bArr = this.buffer;
        // Grows only when capacity is below i, to at least double the length: with length 8, i =
        // 10 gives 16 and i = 20 gives 20.
        if (bArr.length < i) {
            int length = bArr.length * 2;
            if (i < length) {
                i = length;
            }
            this.buffer = Arrays.copyOf(bArr, i);
        }
    }

    @Override // unnamed.Counter2
    public final int getCount() {
        return this.count;
    }
}
