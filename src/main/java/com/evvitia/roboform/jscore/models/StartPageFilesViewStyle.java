/*
 * Lists the start-page file view styles Grid, Compact and List with codes 0 to 2, and maps codes
 * or constant names back to constants. Both Companion lookups walk ENTRIES in declaration order,
 * return the first hit and fall back to Grid.
 */
package com.evvitia.roboform.jscore.models;

import kotlin.text.StringsKt;

import kotlin.enums.EnumEntries;

import java.util.Iterator;

import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public enum StartPageFilesViewStyle implements IntEnum<StartPageFilesViewStyle> {
    Grid(0),
    Compact(1),
    /**
     * These are the same three styles, in the same order, as RFSPCommandOpenFolderStyle, whose
     * strings are "grid", "compact" and "list". fromName ignores case, so it matches those
     * lowercase strings too.
     */
    List(2);

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    /**
     * Returned by getCode and matched by fromCode. A duplicate code would hide the later constant
     * from fromCode.
     */
    private final int code;

    StartPageFilesViewStyle(int code) {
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

        public final StartPageFilesViewStyle fromCode(int candidate) {
            // ENTRIES is the list built once at class load, so the scan allocates only its
            // iterator.
            Iterator it = StartPageFilesViewStyle.getEntries().iterator();
            Object object;
            while (true) {
                if (!it.hasNext()) {
                    object = null;
                    break;
                }
                object = it.next();
                if (((StartPageFilesViewStyle) object).getCode() == candidate) {
                    break;
                }
            }
            StartPageFilesViewStyle startPageFilesViewStyle = (StartPageFilesViewStyle) object;
            // An unknown code such as 3 returns Grid, as code 0 does.
            return startPageFilesViewStyle == null ? StartPageFilesViewStyle.Grid : startPageFilesViewStyle;
        }

        /**
         * The candidate is compared with StringsKt.equals (ignoring case) against name(), not the
         * code. Renaming a constant changes what this accepts. A name that matches nothing yields
         * Grid.
         */
        public final StartPageFilesViewStyle fromName(String candidate) {
            Iterator it = StartPageFilesViewStyle.getEntries().iterator();
            Object object;
            while (true) {
                if (!it.hasNext()) {
                    object = null;
                    break;
                }
                object = it.next();
                // A null candidate fails StringsKt.equals against every name and so gives Grid.
                if (StringsKt.equals(((StartPageFilesViewStyle) object).name(), candidate, true)) {
                    break;
                }
            }
            StartPageFilesViewStyle startPageFilesViewStyle = (StartPageFilesViewStyle) object;
            return startPageFilesViewStyle == null ? StartPageFilesViewStyle.Grid : startPageFilesViewStyle;
        }
    }

}
