/*
 * Builds hex lookup tables once, during class initialisation. LOWER_HEX_PAIRS turns a byte value
 * into two lowercase hex characters packed in one int, and HEX_VALUES_LONG turns a character code
 * into its digit value in either case.
 */
package unnamed;

public abstract class HexTables {

    public static final int[] LOWER_HEX_PAIRS;
    public static final long[] HEX_VALUES_LONG;

    static {
        char[] hexDigits = "0123456789abcdef".toCharArray();
        int[] pairs = new int[256];

        for (int i = 0; i < 256; ++i) {
            // i >> 4 selects the high nibble's character and places it in bits 8 to 15. The low
            // nibble's character goes in bits 0 to 7. For example, 0xAB packs 'a' above 'b'.
            int high = hexDigits[i >> 4] << 8;
            int low = hexDigits[i & 15];
            pairs[i] = high | low;
        }

        LOWER_HEX_PAIRS = pairs;


        char[] hexDigits2 = "0123456789ABCDEF".toCharArray();
        int[] pairs2 = new int[256];

        for (int i = 0; i < 256; ++i) {
            int high = hexDigits2[i >> 4] << 8;
            int low = hexDigits2[i & 15];
            pairs2[i] = high | low;
        }


        int[] hexValues = new int[256];

        for (int i = 0; i < 256; ++i) {
            hexValues[i] = -1;
        }

        int i = 0;
        for (int length = "0123456789abcdef".length(); i < length; ++i) {
            hexValues["0123456789abcdef".charAt(i)] = i;
        }

        i = 0;
        for (int length = "0123456789ABCDEF".length(); i < length; ++i) {
            hexValues["0123456789ABCDEF".charAt(i)] = i;
        }


        long[] hexValues2 = new long[256];

        // Every code starts at -1, so any character outside 0-9, a-f and A-F decodes as invalid.
        for (int i2 = 0; i2 < 256; ++i2) {
            hexValues2[i2] = -1L;
        }

        int idx = 0;
        // Lowercase and uppercase letters are both filled in, so 'b' and 'B' both map to 11.
        for (int length = "0123456789abcdef".length(); idx < length; ++idx) {
            hexValues2["0123456789abcdef".charAt(idx)] = (long) idx;
        }

        int i1 = 0;
        for (int length = "0123456789ABCDEF".length(); i1 < length; ++i1) {
            hexValues2["0123456789ABCDEF".charAt(i1)] = (long) i1;
        }

        HEX_VALUES_LONG = hexValues2;
    }
}
