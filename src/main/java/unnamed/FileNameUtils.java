/*
 * Scans at most the first 4096 characters for the first character that is not whitespace, a
 * control character or one of the listed symbols, and returns the text from there up to the next
 * newline. It returns an empty string when no such character is found, and null input fails at
 * html.getClass().
 */
package unnamed;

import kotlin.text.StringsKt;

public abstract class FileNameUtils {
    public static final long[] EMPTY_LONG_ARRAY = new long[0];

    public static String extractTitle(CharSequence html) {
        html.getClass();
        int coerceAtMost = Math.min(html.length(), 4096);
        int delim = -1;
        for (int i = 0; i <= coerceAtMost; i++) {
            // The index one past the scanned range is treated as a newline, so text without a
            // newline still returns its tail. For example, "  --Title" yields "Title".
            char ch = i == coerceAtMost ? '\n' : html.charAt(i);
            if (ch == '\n') {
                if (delim >= 0) {
                    return html.subSequence(delim, Math.min(i, delim + 4096)).toString();
                }
            } else if (!kotlin.text.CharsKt.isWhitespace(ch) && !Character.isISOControl(ch) && !StringsKt.contains("\\/:*?\"<>|!@#$%^&+-={}.;~", ch, false) && delim < 0) {
                delim = i;
            }
        }
        return "";
    }
}
