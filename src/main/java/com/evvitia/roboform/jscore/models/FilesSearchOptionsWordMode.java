/*
 * Enumerates how search words are combined, each mode with an integer code exposed through
 * IntEnum. The companion resolves a code or a name by walking entries in declaration order.
 * Unknown input falls back to AnyWord in both lookups, so callers always get a constant.
 */
package com.evvitia.roboform.jscore.models;

import kotlin.text.StringsKt;

import kotlin.enums.EnumEntries;

import java.util.Iterator;

import kotlin.enums.EnumEntriesKt;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum FilesSearchOptionsWordMode implements IntEnum {
    AnyWord(0),
    AllWords(1),
    ExactPhrase(2);

    /**
     * Built once from values(), and both companion lookups iterate this list.
     */
    private static final EnumEntries<FilesSearchOptionsWordMode> entries = EnumEntriesKt.enumEntries(values());

    public static final Companion Companion = new Companion(null);
    private final int code;

    FilesSearchOptionsWordMode(int code) {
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

        public final FilesSearchOptionsWordMode fromCode(int code) {
            FilesSearchOptionsWordMode item;
            // Stops at the first constant whose code equals the argument.
            Iterator<FilesSearchOptionsWordMode> it = FilesSearchOptionsWordMode.getEntries().iterator();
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
            // fromCode(2) gives ExactPhrase, and fromCode(5) or fromCode(-1) gives AnyWord, the
            // same as fromCode(0).
            return item == null ? FilesSearchOptionsWordMode.AnyWord : item;
        }

        /**
         * Compares with StringsKt.equals (ignoring case), with its flag set to true. When no name matches,
         * the result is AnyWord.
         */
        public final FilesSearchOptionsWordMode fromName(String name) {
            FilesSearchOptionsWordMode item;
            Iterator<FilesSearchOptionsWordMode> it = FilesSearchOptionsWordMode.getEntries().iterator();
            while (true) {
                if (it.hasNext()) {
                    item = it.next();
                    // "allwords" and "ALLWORDS" both give AllWords, and a null name matches no
                    // constant and falls to AnyWord.
                    if (StringsKt.equals(item.name(), name, true)) {
                        break;
                    }
                } else {
                    item = null;
                    break;
                }
            }
            return item == null ? FilesSearchOptionsWordMode.AnyWord : item;
        }
    }
}
