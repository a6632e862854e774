package com.evvitia.roboform.web.readingmode;

import unnamed.CoreUtils;
import unnamed.IndexedIterator;
import unnamed.IndexedList;

public final class FontFamilyLookup {
    /**
     * Returns the first family whose display name matches, ignoring case. If none match, or
     * displayName is null, it returns null.
     */
    public static ReaderStyle.FontFamily findByDisplayName(String displayName) {
        IndexedList families = (IndexedList) ReaderStyle.FontFamily.entries;
        IndexedIterator iterator = CoreUtils.iteratorOf(families, families);
        while (true) {
            Object first;
            if (iterator.hasNext()) {
                first = iterator.next();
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
