/*
 * Static helpers that pack and clamp a text range held in one long, check whether a download
 * context carries any request data, and read an optional non-blank string from JSON.
 */
package unnamed;

import kotlin.text.StringsKt;

import org.json.JSONObject;

public abstract class TextRanges {

    // Packs start into the high 32 bits and end into the low 32 bits.
    public static long packRange(int start, int end) {
        // Negative values go to Require.illegalArgument before packing. For example, start 2 and
        // end 5 pack to 0x0000000200000005.
        if (start < 0 || end < 0) {
            Require.illegalArgument("start and end cannot be negative. [start: " + start + ", end: " + end + "]");
        }
        long range = ((long) (start & 0xFFFFFFFFL) << 32L | (end & 0xFFFFFFFFL));
        int ignored = LongHalves.EMPTY;
        return range;
    }

    /**
     * Clamps both halves into 0..textLength and returns the original long when nothing changed.
     * With length 4, the range (2, 9) becomes (2, 4); start is not forced below end.
     */
    public static long clampRange(int textLength, long range) {
        int ignored = LongHalves.EMPTY;
        int rawStart = (int) (range >> 32);
        int start = rawStart;
        if (start < 0) {
            start = 0;
        }
        if (start > textLength) {
            start = textLength;
        }

        int rawEnd = (int) (range & 0xFFFFFFFFL);
        int end = rawEnd;
        if (end < 0) {
            end = 0;
        }
        if (end > textLength) {
            end = textLength;
        }
        return (start == rawStart && end == rawEnd) ? range : packRange(start, end);
    }

    /**
     * True only when referer, user agent, cookie and origin are all null or blank and there are no
     * forwardable headers.
     */
    public static boolean isBlank(
            DownloadRuntimeContext downloadRuntimeContext) {
        String referer = downloadRuntimeContext.referer;
        if ((referer == null || StringsKt.isBlank(referer))) {
            String userAgent = downloadRuntimeContext.userAgent;
            if ((userAgent == null || StringsKt.isBlank(userAgent))) {
                String cookie = downloadRuntimeContext.requestCookieHeader;
                if ((cookie == null || StringsKt.isBlank(cookie))) {
                    String origin = downloadRuntimeContext.requestOriginHeader;
                    if (((origin == null || StringsKt.isBlank(origin)) && downloadRuntimeContext.forwardableRequestHeaders.isEmpty())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns null for a missing key, JSON null, blank text or the word null in any case. Other
     * values come back via toString, so 42 becomes "42".
     */
    public static String optNonBlankString(String text, JSONObject json) {
        Object raw = json.opt(text);
        if (raw == null || raw.equals(JSONObject.NULL)) {
            return null;
        }
        String value = raw.toString();
        if (StringsKt.isBlank(value)) {
            return null;
        }
        if (value.equalsIgnoreCase("null")) {
            return null;
        }
        return value;
    }
}
