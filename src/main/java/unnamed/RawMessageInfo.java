/*
 * Holds a message descriptor, an encoded info string and its object array, and decodes a flags
 * integer from the start of the string.
 */
package unnamed;

public final class RawMessageInfo {
    public final com.google.android.gms.internal.play_billing.h messageInfo;
    public final String info;
    public final int flags;
    public final Object[] objects;

    public RawMessageInfo(com.google.android.gms.internal.play_billing.h hVar, String str, Object[] objArr) {
        this.messageInfo = hVar;
        this.info = str;
        this.objects = objArr;
        // A first char below 55296 is the whole value. Otherwise each char of 55296 or more adds
        // its low 13 bits, lowest first, and the first char below 55296 supplies the top bits.
        // E.g. chars 0xE001 then 2 give 1 | (2 << 13) = 16385.
        char charAt = str.charAt(0);
        if (charAt < 55296) {
            this.flags = charAt;
            return;
        }
        int i = charAt & 8191;
        int i2 = 13;
        int i3 = 1;
        while (true) {
            int i4 = i3 + 1;
            char charAt2 = str.charAt(i3);
            if (charAt2 >= 55296) {
                i |= (charAt2 & 8191) << i2;
                i2 += 13;
                i3 = i4;
            } else {
                this.flags = i | (charAt2 << i2);
                return;
            }
        }
    }

    /**
     * Returns 1 when bit 0 of flags is set, else 3 when bit 2 is set, else 2; e.g. flags 5 gives 1
     * and flags 4 gives 3.
     */
    public final int getSyntax() {
        if ((this.flags & 1) != 0) {
            return 1;
        }
        return (this.flags & 4) == 4 ? 3 : 2;
    }
}
