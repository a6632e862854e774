/*
 * Returns the first FontFamily constant whose displayName equals the argument ignoring case, or
 * null when none does. A null argument also gives null, because equalsIgnoreCase(null) is false.
 */
package com.evvitia.roboform.web.readingmode;

import java.util.Arrays;
import java.util.Iterator;

public final class FontFamilyLookup {
    public static ReaderStyle.FontFamily findByDisplayName(String displayName) {
        Iterator<ReaderStyle.FontFamily> iterator = Arrays.asList(ReaderStyle.FontFamily.values()).iterator();
        while (true) {
            Object first;
            if (iterator.hasNext()) {
                first = iterator.next();
                // A non-matching constant goes back to the loop; a match, or the end of the list,
                // leaves it through the return.
                if (!((ReaderStyle.FontFamily) first).displayName.equalsIgnoreCase(displayName)) {
                    continue;
                }
            } else {
                first = null;
            }
            return (ReaderStyle.FontFamily) first;
        }
    }
}
