/*
 * Two static helpers. conditionalSwap overwrites ten long entries without branching, chosen by a
 * bit. toEscapedString turns the values bytes.a(idx), for idx below bytes.k(), into a C-style
 * escaped string: named escapes for control characters, quotes and backslash, three-digit octal
 * for anything outside 32..126, and plain characters otherwise.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzev;

public abstract class BytesUtil {

    // Where bit is 1, the first ten entries of left take right's values (low 32 bits); branch-free.
    public static void conditionalSwap(long[] left, long[] right, int bit) {
        // A bit of 1 gives mask -1 (all ones), so right's value is taken; a bit of 0 gives mask 0
        // and left is kept. The bit is expected to be 0 or 1, because other values blend bits from
        // both arrays.
        int mask = -bit;
        for (int i = 0; i < 10; i++) {
            long leftByte = (int) left[i];
            long rightByte = (int) right[i];
            // Each entry is narrowed to int before and after the blend, so the stored value is
            // sign-extended from its low 32 bits. Only left is written.
            left[i] = (int) (leftByte ^ ((leftByte ^ rightByte) & mask));
        }
    }

    public static String toEscapedString(zzev bytes) {
        // The builder is sized to the loop bound, though escapes can make the result longer.
        StringBuilder result = new StringBuilder(bytes.k());
        for (int idx = 0; idx < bytes.k(); idx++) {
            // Bell, backspace, tab, newline, vertical tab, form feed, carriage return, double
            // quote, single quote and backslash each get their two-character escape.
            switch (bytes.a(idx)) {
                case 7:
                    result.append("\\a");
                    break;
                case 8:
                    result.append("\\b");
                    break;
                case 9:
                    result.append("\\t");
                    break;
                case 10:
                    result.append("\\n");
                    break;
                case 11:
                    result.append("\\v");
                    break;
                case 12:
                    result.append("\\f");
                    break;
                case 13:
                    result.append("\\r");
                    break;
                case 34:
                    result.append("\\\"");
                    break;
                case 39:
                    result.append("\\'");
                    break;
                case 92:
                    result.append("\\\\");
                    break;
                default:
                    // Non-printable bytes are written as three-digit octal escapes.
                    if (bytes.a(idx) < 32 || bytes.a(idx) > 126) {
                        result.append('\\');
                        // The digits come from bits 6-7, 3-5 and 0-2, each plus 48 ('0'). For
                        // example, 200 (or -56 as a signed byte) gives 3, 1, 0, written as \310.
                        result.append((char) (((bytes.a(idx) >>> 6) & 3) + 48));
                        result.append((char) (((bytes.a(idx) >>> 3) & 7) + 48));
                        result.append((char) ((bytes.a(idx) & 7) + 48));
                    } else {
                        result.append((char) bytes.a(idx));
                    }


            }
        }

        return result.toString();
    }
}
