/*
 * Lists the file editor modes View, Edit, Create and History with codes 0 to 3, and converts codes
 * or constant names back to constants. Each Companion lookup walks ENTRIES in declaration order
 * and returns the first hit, falling back to View, the first constant.
 */
package com.evvitia.roboform.jscore.models;

import kotlin.text.StringsKt;

import kotlin.enums.EnumEntries;

import java.util.Iterator;

import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public enum StartPageFileEditorMode implements IntEnum<StartPageFileEditorMode> {
    View(0),
    Edit(1),
    Create(2),
    History(3);

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    /**
     * Returned by getCode and matched by fromCode. Keep codes unique, because a duplicate would
     * make the later constant unreachable by code.
     */
    private final int code;

    StartPageFileEditorMode(int code) {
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

        public final StartPageFileEditorMode fromCode(int candidate) {
            // ENTRIES is built once, so each lookup allocates only an iterator and makes at most
            // four comparisons.
            Iterator it = StartPageFileEditorMode.getEntries().iterator();
            Object object;
            while (true) {
                if (!it.hasNext()) {
                    object = null;
                    break;
                }
                object = it.next();
                if (((StartPageFileEditorMode) object).getCode() == candidate) {
                    break;
                }
            }
            StartPageFileEditorMode startPageFileEditorMode = (StartPageFileEditorMode) object;
            // An unmatched code, for example 4 or -1, gives View, which is also what code 0 gives.
            return startPageFileEditorMode == null ? StartPageFileEditorMode.View : startPageFileEditorMode;
        }

        /**
         * The candidate is compared with StringsKt.equals (ignoring case) against name(), not the
         * code. Renaming a constant changes what this accepts. A name that matches nothing yields
         * View.
         */
        public final StartPageFileEditorMode fromName(String candidate) {
            Iterator it = StartPageFileEditorMode.getEntries().iterator();
            Object object;
            while (true) {
                if (!it.hasNext()) {
                    object = null;
                    break;
                }
                object = it.next();
                // A null candidate never equals name() under StringsKt.equals, so it also ends at
                // View. Both "history" and "HISTORY" return History.
                if (StringsKt.equals(((StartPageFileEditorMode) object).name(), candidate, true)) {
                    break;
                }
            }
            StartPageFileEditorMode startPageFileEditorMode = (StartPageFileEditorMode) object;
            return startPageFileEditorMode == null ? StartPageFileEditorMode.View : startPageFileEditorMode;
        }
    }

}
