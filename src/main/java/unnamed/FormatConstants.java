/*
 * String helpers for joined values and card-number display; the SIZE constants are not read by
 * either method.
 */
package unnamed;

import android.text.TextUtils;

public abstract class FormatConstants {

    public static final int SIZE_9 = 9;

    public static final int SIZE_6 = 6;
    public static final int SIZE_10 = 10;
    public static final int SIZE_5 = 5;
    public static final int SIZE_15 = 15;

    /**
     * Puts '+' only between items. For example, appending "a" and then "b" to an empty builder
     * gives "a+b".
     */
    public static final void appendWithPlus(StringBuilder sb, String str) {
        if (sb.length() > 0) {
            sb.append('+');
        }
        sb.append(str);
    }

    // Splits 16-digit numbers into groups of four and 15-digit ones as 4-6-5, using non-breaking spaces.
    public static final String formatCardNumber(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        StringBuilder sb = new StringBuilder(20);
        int length = text.length();
        for (int i = 0; i < length; i++) {
            // Null or empty input gives "", and lengths other than 15 or 16 are copied unchanged.
            // Example: "378282246310005" becomes "3782 822463 10005", with breaks before indexes 4
            // and 10.
            if (length == 16) {
                if (i != 0 && i % 4 == 0) {
                    sb.append((char) 160);
                }
            } else if (length == 15 && (i == 4 || i == 10)) {
                sb.append((char) 160);
            }
            sb.append(text.charAt(i));
        }
        return sb.toString();
    }
}
