/*
 * Upper- and lower-case hex digit tables, a byte-array-to-hex encoder, and a helper that finds
 * where a stepped progression between two ints ends.
 */
package unnamed;

public abstract class HexUtils {

    public static final char[] HEX_UPPER = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };

    public static final char[] HEX_LOWER = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    /**
     * Encodes each byte as two upper-case digits, high nibble first, so {0x0A, (byte) 0xFF} gives
     * "0AFF" and an empty array gives "". Masking with 0xF0 before the shift keeps the index
     * within 0 to 15 even for negative bytes.
     */
    public static String toHex(byte[] array) {
        int length = array.length;
        StringBuilder sb = new StringBuilder(length + length);
        for (int i = 0; i < length; i++) {
            int x = ((array[i] & 0xF0) >>> 4);
            sb.append(HEX_UPPER[x]);
            x = array[i] & 0x0F;
            sb.append(HEX_UPPER[x]);
        }
        return sb.toString();
    }

    // Last element of the progression from valueInt to alignedInt with the given step.
    public static final int alignToStep(int valueInt, int alignedInt, int step) {
        // With step 3, value 0 and aligned 10, the progression is 0, 3, 6, 9, diff is (1 - 0) % 3
        // = 1, and the result is 9. When valueInt is not below alignedInt, alignedInt is returned
        // unchanged.
        if (step > 0) {
            if (valueInt < alignedInt) {
                int endMod = alignedInt % step;
                int endPos = endMod < 0 ? endMod + step : endMod;
                int startMod = valueInt % step;
                int diff = (endPos - (startMod < 0 ? startMod + step : startMod)) % step;
                return alignedInt - (diff < 0 ? diff + step : diff);
            }
        } else {
            if (step >= 0) {
                // A zero step is passed to ThrowHelpers2 with this message.
                ThrowHelpers2.throwIllegalArgument("Step is zero.");
                return 0;
            }
            if (valueInt > alignedInt) {
                // A negative step mirrors the case above: value 10, aligned 0 and step -3 walk 10,
                // 7, 4, 1, diff is 1, and the result is 1.
                int negStep = -step;
                int startMod = valueInt % negStep;
                int startPos = startMod < 0 ? startMod + negStep : startMod;
                int endMod = alignedInt % negStep;
                int diff = (startPos - (endMod < 0 ? endMod + negStep : endMod)) % negStep;
                return (diff < 0 ? diff + negStep : diff) + alignedInt;
            }
        }
        return alignedInt;
    }
}
