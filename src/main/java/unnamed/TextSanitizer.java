/*
 * Holds string helpers for text parsing and display cleanup. extractBalanced cuts out a bracketed
 * span, sanitize reduces input to printable ASCII with collapsed runs, and isLeadByte tests a
 * byte.
 */
package unnamed;

import kotlin.text.StringsKt;

import kotlin.text.Regex;

public abstract class TextSanitizer {
    /**
     * Scans from start and returns the text up to and including the close char that brings the
     * nesting depth back to zero, or null if that never happens. For example, "f(a(b))c" from
     * index 1 reaches depth 0 at index 6 and returns "(a(b))".
     */
    public static final String extractBalanced(String str, int start, char open, char close) {
        int length = str.length();
        boolean opened = false;
        int depth = 0;
        for (int index = start; index < length; index++) {
            char charAt = str.charAt(index);
            if (charAt == open) {
                depth++;
                opened = true;
            } else if (charAt == close) {
                depth--;
            }
            if (opened && depth == 0) {
                return str.substring(start, index + 1);
            }
        }
        return null;
    }

    // Keeps printable ASCII and turns other characters into '?'; after a space or '?',
    // further spaces and unprintable characters are dropped.
    public static final String sanitize(String input) {
        if (input.length() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder(input.length());
        int length = input.length();
        boolean previousSkippable = false;
        for (int index = 0; index < length; index++) {
            char charAt = input.charAt(index);
            boolean skippable = true;
            if (' ' <= charAt && charAt < '\u007f') {
                if (charAt != ' ') {
                    skippable = false;
                }
                if (skippable && previousSkippable) {
                    continue;
                }
                sb.append(charAt);
            } else {
                if (previousSkippable) {
                    continue;
                }
                sb.append('?');
            }
            previousSkippable = skippable;
        }
        if (sb.length() == 0) {
            return "Unknown";
        }
        String sanitized = sb.toString();
        // Trims the ends after collapsing whitespace runs to single spaces. For example, "  a\tb"
        // builds " a?b", because the second space is dropped and the tab becomes '?', and it trims
        // to "a?b".
        return StringsKt.trim((CharSequence) new Regex("\\s+").replace(sanitized, " ")).toString();
    }

    // True unless the byte is a UTF-8 continuation byte (0x80..0xBF).
    public static boolean isLeadByte(byte b) {
        // Bytes are signed, and -65 is 0xBF. So true covers 0x00 to 0x7F and 0xC0 to 0xFF, which
        // are -64 to -1.
        return b > -65;
    }
}
