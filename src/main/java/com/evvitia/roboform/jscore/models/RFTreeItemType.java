/*
 * Maps tree item kinds to fixed integer codes from 0 to 6 and back. Companion.fromInt scans the
 * entries in declaration order for the first code equal to its argument and falls back to UNKNOWN.
 * Companion.serializer supplies a kotlinx EnumSerializer that is kept in a lazy and created on
 * first use.
 */
package com.evvitia.roboform.jscore.models;

import kotlin.enums.EnumEntries;

import java.util.Iterator;

import kotlin.LazyThreadSafetyMode;
import kotlin.enums.EnumEntriesKt;

import kotlinx.serialization.KSerializer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.internal.EnumSerializer;

import kotlin.Lazy;
import unnamed.SerializableWith;

@SerializableWith
public enum RFTreeItemType {
    UNKNOWN(0),
    LOGIN(1),
    BOOKMARK(2),
    IDENTITY(3),
    CONTACT(4),
    SAFENOTE(5),
    FOLDER(6);

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    // Serializer is created lazily on first request
    private static final Lazy cachedSerializerDelegate = kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, RFTreeItemType::createSerializer);
    /**
     * Codes are unique and currently equal each constant's ordinal. fromInt compares this field
     * rather than the ordinal, so reordering constants keeps lookups by code intact.
     */
    private final int value;

    RFTreeItemType(int value) {
        this.value = value;
    }

    private static final KSerializer _init_$_anonymous_() {
        RFTreeItemType[] types = values();
        return new EnumSerializer("com.evvitia.roboform.jscore.models.RFTreeItemType", types);
    }

    public static KSerializer createSerializer() {
        return _init_$_anonymous_();
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        private final KSerializer<RFTreeItemType> getCachedSerializer() {
            Lazy lazy = RFTreeItemType.cachedSerializerDelegate;
            return (KSerializer) lazy.getValue();
        }

        public final KSerializer<RFTreeItemType> serializer() {
            return getCachedSerializer();
        }

        public final RFTreeItemType fromInt(int value) {
            // getEntries returns the list cached in ENTRIES, so the scan allocates only an
            // iterator and makes at most seven comparisons.
            Iterator it = RFTreeItemType.getEntries().iterator();
            Object object;
            while (true) {
                if (!it.hasNext()) {
                    object = null;
                    break;
                }
                object = it.next();
                if (((RFTreeItemType) object).getValue() == value) {
                    break;
                }
            }
            RFTreeItemType treeItemType = (RFTreeItemType) object;
            // A code with no match, such as -1 or 7, leaves treeItemType null and yields UNKNOWN.
            // That is the same constant as code 0, so callers cannot tell the two apart.
            return treeItemType != null ? treeItemType : RFTreeItemType.UNKNOWN;
        }
    }

}
