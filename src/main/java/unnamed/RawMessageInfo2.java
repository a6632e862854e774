/*
 * Holds a default message instance, an info string and an object array, and decodes a flags
 * integer from the leading chars of info in the constructor; syntaxCode then maps two of those
 * flag bits to a code.
 */
package unnamed;

public final class RawMessageInfo2 {
    public final com.google.android.gms.internal.mlkit_vision_barcode_bundled.h defaultInstance;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public RawMessageInfo2(com.google.android.gms.internal.mlkit_vision_barcode_bundled.h defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
        // The flags are packed into the leading chars, 13 bits per char below the surrogate range.
        char charAt = info.charAt(0);
        // The info string must be non-empty, or charAt(0) throws StringIndexOutOfBoundsException.
        if (charAt < '\ud800') {
            this.flags = charAt;
            return;
        }
        // Each char at or above 0xD800 adds its low 13 bits and signals that more follow; the
        // first lower char ends the value. For example chars 0xE005 then 0x0002 give 5 | (2 << 13)
        // = 16389.
        int value = charAt & 8191;
        int index = 1;
        int shift = 13;
        while (true) {
            int next = index + 1;
            char charAt2 = info.charAt(index);
            if (charAt2 >= 55296) {
                value |= (charAt2 & '\u1fff') << shift;
                shift += 13;
                index = next;
            } else {
                this.flags = value | (charAt2 << shift);
                return;
            }
        }
    }

    /**
     * Bit 0 takes priority and gives 1; otherwise bit 2 gives 3, and neither gives 2. For example
     * flags 5 gives 1 and flags 4 gives 3.
     */
    public final int syntaxCode() {
        int i = this.flags;
        if ((i & 1) != 0) {
            return 1;
        }
        return (i & 4) == 4 ? 3 : 2;
    }
}
