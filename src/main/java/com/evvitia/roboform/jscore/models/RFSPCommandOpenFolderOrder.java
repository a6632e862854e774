/*
 * Defines the three folder orderings as constants that each carry a lowercase string, which Gson
 * reads and writes through the matching @SerializedName and which getValue returns. For
 * kotlinx.serialization, Companion.serializer hands out one EnumSerializer kept in a
 * PUBLICATION-mode lazy and built on first use by createSerializer. Each direct call to
 * createSerializer builds a new serializer instead.
 */
package com.evvitia.roboform.jscore.models;

import kotlin.enums.EnumEntries;

import kotlin.LazyThreadSafetyMode;
import kotlin.enums.EnumEntriesKt;

import kotlinx.serialization.KSerializer;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.internal.EnumSerializer;

import kotlin.Lazy;
import unnamed.SerializableWith;

@SerializableWith
public enum RFSPCommandOpenFolderOrder {
    @SerializedName("popular")
    POPULAR("popular"),
    @SerializedName("alphabet")
    ALPHABET("alphabet"),
    @SerializedName("recent")
    RECENT("recent");

    /**
     * Built once from values() at class load, after the constants exist, so getEntries returns the
     * same list in declaration order on every call.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    // Serializer is created lazily on first request
    private static final Lazy cachedSerializerDelegate = kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, RFSPCommandOpenFolderOrder::createSerializer);
    private final String value;

    RFSPCommandOpenFolderOrder(String value) {
        this.value = value;
    }

    private static final KSerializer _init_$_anonymous_() {
        RFSPCommandOpenFolderOrder[] orders = values();
        return new EnumSerializer("com.evvitia.roboform.jscore.models.RFSPCommandOpenFolderOrder", orders);
    }

    public static KSerializer createSerializer() {
        return _init_$_anonymous_();
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        private final KSerializer<RFSPCommandOpenFolderOrder> getCachedSerializer() {
            Lazy lazy = RFSPCommandOpenFolderOrder.cachedSerializerDelegate;
            return (KSerializer) lazy.getValue();
        }

        public final KSerializer<RFSPCommandOpenFolderOrder> serializer() {
            return getCachedSerializer();
        }
    }

}
