/*
 * Enumerates file search kinds, each with an integer code exposed through IntEnum. The companion
 * maps codes or names back to constants by scanning entries in declaration order. Both lookups
 * fall back to All for unknown input, so they never return null.
 */
package com.evvitia.roboform.jscore.models;

import kotlin.text.StringsKt;

import kotlin.enums.EnumEntries;

import java.util.Iterator;

import kotlin.enums.EnumEntriesKt;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum FilesSearchOptionsType implements IntEnum {
    All(0),
    Login(1),
    Identity(2),
    Safenote(3);

    /**
     * Wraps values() once, and getEntries hands this same list to both companion lookups.
     */
    private static final EnumEntries<FilesSearchOptionsType> entries = EnumEntriesKt.enumEntries(values());

    public static final Companion Companion = new Companion(null);
    private final int code;

    FilesSearchOptionsType(int code) {
        this.code = code;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    @Override // com.evvitia.roboform.jscore.models.IntEnum
    public int getCode() {
        return this.code;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final FilesSearchOptionsType fromCode(int code) {
            FilesSearchOptionsType item;
            // Linear scan in which the first constant with a matching code wins.
            Iterator<FilesSearchOptionsType> it = FilesSearchOptionsType.getEntries().iterator();
            while (true) {
                if (it.hasNext()) {
                    item = it.next();
                    if (item.getCode() == code) {
                        break;
                    }
                } else {
                    item = null;
                    break;
                }
            }
            // fromCode(2) gives Identity, and fromCode(9) finds nothing and gives All, which is
            // the same result as fromCode(0).
            return item == null ? FilesSearchOptionsType.All : item;
        }

        /**
         * Compares with StringsKt.equals (ignoring case), with its flag set to true. When no name matches,
         * the result is All.
         */
        public final FilesSearchOptionsType fromName(String name) {
            FilesSearchOptionsType item;
            Iterator<FilesSearchOptionsType> it = FilesSearchOptionsType.getEntries().iterator();
            while (true) {
                if (it.hasNext()) {
                    item = it.next();
                    // Matches the constant's name, so "safenote" and "SAFENOTE" both give
                    // Safenote, while a null name matches nothing and yields All.
                    if (StringsKt.equals(item.name(), name, true)) {
                        break;
                    }
                } else {
                    item = null;
                    break;
                }
            }
            return item == null ? FilesSearchOptionsType.All : item;
        }
    }
}
