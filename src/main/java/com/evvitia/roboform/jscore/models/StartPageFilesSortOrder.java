/*
 * Lists the three file sort orders with codes 0 to 2, and turns codes or constant names back into
 * constants. Both Companion lookups scan ENTRIES in declaration order, stop at the first match and
 * fall back to Popular, code 0.
 */
package com.evvitia.roboform.jscore.models;

import kotlin.text.StringsKt;

import kotlin.enums.EnumEntries;

import java.util.Iterator;

import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public enum StartPageFilesSortOrder implements IntEnum<StartPageFilesSortOrder> {
    Popular(0),
    /**
     * This is code 1 while Alphabetical is 2, so the order here differs from
     * RFSPCommandOpenFolderOrder, which lists alphabet before recent.
     */
    RecentlyUsed(1),
    Alphabetical(2);

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    /**
     * Returned by getCode and matched by fromCode. Keep codes unique, since only the first
     * matching constant can be found.
     */
    private final int code;

    StartPageFilesSortOrder(int code) {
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

        public final StartPageFilesSortOrder fromCode(int candidate) {
            Iterator it = StartPageFilesSortOrder.getEntries().iterator();
            Object object;
            while (true) {
                if (!it.hasNext()) {
                    object = null;
                    break;
                }
                object = it.next();
                if (((StartPageFilesSortOrder) object).getCode() == candidate) {
                    break;
                }
            }
            StartPageFilesSortOrder startPageFilesSortOrder = (StartPageFilesSortOrder) object;
            // An unmatched code, for example 3, returns Popular, the same result as code 0.
            return startPageFilesSortOrder == null ? StartPageFilesSortOrder.Popular : startPageFilesSortOrder;
        }

        /**
         * The candidate is compared with StringsKt.equals (ignoring case) against name(), such as
         * "RecentlyUsed", not the code. Renaming a constant changes what this accepts. A name that
         * matches nothing yields Popular.
         */
        public final StartPageFilesSortOrder fromName(String candidate) {
            Iterator it = StartPageFilesSortOrder.getEntries().iterator();
            Object object;
            while (true) {
                if (!it.hasNext()) {
                    object = null;
                    break;
                }
                object = it.next();
                // A null candidate never matches under StringsKt.equals and gives Popular.
                // "alphabetical" returns Alphabetical, but "alphabet", the string used by
                // RFSPCommandOpenFolderOrder, does not match and also gives Popular.
                if (StringsKt.equals(((StartPageFilesSortOrder) object).name(), candidate, true)) {
                    break;
                }
            }
            StartPageFilesSortOrder startPageFilesSortOrder = (StartPageFilesSortOrder) object;
            return startPageFilesSortOrder == null ? StartPageFilesSortOrder.Popular : startPageFilesSortOrder;
        }
    }

}
