/*
 * Decides whether a dotted version string counts as older than 6.1. Strings whose first two parts
 * do not both parse as integers also count as older.
 */
package unnamed;

import kotlin.text.StringsKt;

import java.util.List;

import kotlin.Pair;

public abstract class VersionUtils {
    public static final boolean isLegacyVersion(String version) {
        Pair parsed;
        Pair parsedMinor;
        // Splits at every dot. For example, "7" has only one part, so it never parses and the
        // method returns true.
        List list = StringsKt.split(version, new String[]{"."}, false, 0);
        if (list.size() >= 2) {
            Integer intOrNull = StringsKt.toIntOrNull((String) list.get(0));
            if (intOrNull != null) {
                Integer intOrNull2 = StringsKt.toIntOrNull((String) list.get(1));
                if (intOrNull2 != null) {
                    parsedMinor = new Pair(intOrNull, intOrNull2);
                } else {
                    parsedMinor = null;
                }
                parsed = parsedMinor;
            } else {
                parsed = null;
            }
        } else {
            parsed = null;
        }
        if (parsed != null) {
            int major = ((Number) parsed.getFirst()).intValue();
            int minor = ((Number) parsed.getSecond()).intValue();
            // Example: "6.1" and "7.0" return false, while "6.0.2" (major 6, minor 0) and "5.9"
            // fall through to true.
            if (major > 6 || (major == 6 && minor >= 1)) {
                return false;
            }
        }
        return true;
    }
}
