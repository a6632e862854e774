/*
 * Lists the start-page file categories with codes 0 to 6, and converts codes or constant names
 * back into constants. Each Companion lookup scans ENTRIES in declaration order and returns the
 * first match. When nothing matches, it returns All, code 1, rather than the first constant,
 * Pinned.
 */
package com.evvitia.roboform.jscore.models;

import kotlin.text.StringsKt;

import kotlin.enums.EnumEntries;

import java.util.Iterator;

import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public enum StartPageFilesCategory implements IntEnum<StartPageFilesCategory> {
    Pinned(0),
    All(1),
    Logins(2),
    Bookmarks(3),
    Safenotes(4),
    Identities(5),
    Contacts(6);

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    /**
     * Returned by getCode and compared by fromCode. Codes must stay unique, because the scan stops
     * at the first constant whose code matches.
     */
    private final int code;

    StartPageFilesCategory(int code) {
        this.code = code;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    @Override
    public int getCode() {
        return this.code;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final StartPageFilesCategory fromCode(int candidate) {
            // Walks at most seven entries from the list cached in ENTRIES.
            Iterator it = StartPageFilesCategory.getEntries().iterator();
            Object object;
            while (true) {
                if (!it.hasNext()) {
                    object = null;
                    break;
                }
                object = it.next();
                if (((StartPageFilesCategory) object).getCode() == candidate) {
                    break;
                }
            }
            StartPageFilesCategory startPageFilesCategory = (StartPageFilesCategory) object;
            // An unknown code such as 9 returns All, so it cannot be told apart from an explicit
            // code 1. Code 0 returns Pinned.
            return startPageFilesCategory == null ? StartPageFilesCategory.All : startPageFilesCategory;
        }

        /**
         * The candidate is compared with StringsKt.equals (ignoring case) against name(), not the
         * code. Renaming a constant changes what this accepts. A name that matches nothing yields
         * All.
         */
        public final StartPageFilesCategory fromName(String candidate) {
            Iterator it = StartPageFilesCategory.getEntries().iterator();
            Object object;
            while (true) {
                if (!it.hasNext()) {
                    object = null;
                    break;
                }
                object = it.next();
                // Matching ignores case and compares against the plural constant names, so
                // "logins" gives Logins while "login" matches nothing and gives All. A null
                // candidate also gives All.
                if (StringsKt.equals(((StartPageFilesCategory) object).name(), candidate, true)) {
                    break;
                }
            }
            StartPageFilesCategory startPageFilesCategory = (StartPageFilesCategory) object;
            return startPageFilesCategory == null ? StartPageFilesCategory.All : startPageFilesCategory;
        }
    }

}
