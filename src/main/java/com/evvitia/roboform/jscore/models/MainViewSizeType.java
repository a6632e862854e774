/*
 * Enumerates main view widths, each with an integer code exposed through IntEnum. The companion
 * looks up a constant by code or by name in declaration order. Both lookups fall back to Medium,
 * the middle constant, rather than to the first entry.
 */
package com.evvitia.roboform.jscore.models;

import kotlin.text.StringsKt;

import kotlin.enums.EnumEntries;

import java.util.Iterator;

import kotlin.enums.EnumEntriesKt;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum MainViewSizeType implements IntEnum {
    Narrow(0),
    Medium(1),
    Wide(2);
    
    /**
     * Created once from values(), and both lookups scan this list.
     */
    private static final EnumEntries<MainViewSizeType> entries = EnumEntriesKt.enumEntries(values());

    public static final Companion Companion = new Companion(null);
    private final int code;

    MainViewSizeType(int code) {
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

        public final MainViewSizeType fromCode(int code) {
            MainViewSizeType item;
            // Returns the first constant whose code equals the argument.
            Iterator<MainViewSizeType> it = MainViewSizeType.getEntries().iterator();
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
            // fromCode(2) gives Wide, and fromCode(3) gives Medium, which is the same result as
            // fromCode(1).
            return item == null ? MainViewSizeType.Medium : item;
        }

        /**
         * Compares with StringsKt.equals (ignoring case), with its flag set to true. When no name matches,
         * the result is Medium.
         */
        public final MainViewSizeType fromName(String name) {
            MainViewSizeType item;
            Iterator<MainViewSizeType> it = MainViewSizeType.getEntries().iterator();
            while (true) {
                if (it.hasNext()) {
                    item = it.next();
                    // "narrow" gives Narrow, while an unknown or null name gives Medium.
                    if (StringsKt.equals(item.name(), name, true)) {
                        break;
                    }
                } else {
                    item = null;
                    break;
                }
            }
            return item == null ? MainViewSizeType.Medium : item;
        }
    }
}
