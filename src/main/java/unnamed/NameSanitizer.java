/*
 * Pulls a lower-case, ASCII-alphanumeric file extension out of a path or URL string.
 */
package unnamed;

import kotlin.text.StringsKt;

import java.util.Locale;

public abstract class NameSanitizer {

    // Alphanumeric extension of the last path segment, without query or fragment; empty if there is none.
    public static final String sanitize(final String s) {
        // Cuts at the first '#' and then at the first '?', so "a/b.PNG?x=1#y" keeps "a/b.PNG",
        // whose last segment "b.PNG" gives "png".
        String safe = StringsKt.substringBefore(s, '#', s);
        safe = StringsKt.substringBefore(safe, '?', safe);
        String name = StringsKt.substringAfterLast(safe, '/', safe);
        // A segment without a dot gives "" here. Any character outside a-z, A-Z and 0-9 rejects
        // the whole extension, and both cases end as "".
        name = StringsKt.substringAfterLast(name, '.', "");
        if (name.length() > 0) {
            for (int i = 0; i < name.length(); i++) {
                char ch = name.charAt(i);
                if (!(('a' <= ch && ch <= 'z') || ('A' <= ch && ch <= 'Z') || ('0' <= ch && ch <= '9'))) {
                    name = null;
                    break;
                }
            }
        } else {
            name = null;
        }
        String result = null;
        if (name != null) {
            result = name.toLowerCase(Locale.ROOT);
        }
        return result != null ? result : "";
    }
}
