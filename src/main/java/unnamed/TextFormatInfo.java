/*
 * Holds a default instance, an info string and an object array, and decodes an int of flags from
 * the start of the info string; getSyntax maps two of its bits to 1, 2 or 3.
 */
package unnamed;

public final class TextFormatInfo {
    public final com.google.android.gms.internal.measurement.o0 defaultInstance;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public TextFormatInfo(com.google.android.gms.internal.measurement.o0 defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
        // The flags are stored as a variable-length value, 13 bits per char while the char is >= '\ud800'.
        char first = info.charAt(0);
        if (first < '\ud800') {
            this.flags = first;
        } else {
            int result = first & 8191;
            int shift = 13;

            char next;
            for (int index = 1; (next = info.charAt(index++)) >= '\ud800'; shift += 13) {
                result |= (next & 8191) << shift;
            }

            this.flags = result | next << shift;
        }
    }

    public final int getSyntax() {
        // Bit 0 set gives 1, otherwise bit 2 set gives 3, otherwise 2. For example, flags 5 gives
        // 1, flags 4 gives 3 and flags 0 gives 2.
        return (this.flags & 1) != 0 ? 1 : ((this.flags & 4) == 4 ? 3 : 2);
    }
}
