/*
 * Lists the three folder view styles, each with a lowercase string that matches its
 * @SerializedName for Gson and is returned by getValue. Companion.serializer returns a single
 * kotlinx EnumSerializer held in a lazy with PUBLICATION mode, so threads that race may each build
 * one, but all of them get the first value stored. createSerializer itself makes a new serializer
 * on every call.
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
public enum RFSPCommandOpenFolderStyle {
    @SerializedName("grid")
    GRID("grid"),
    @SerializedName("compact")
    COMPACT("compact"),
    @SerializedName("list")
    LIST("list");

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    // Serializer is created lazily on first request
    private static final Lazy cachedSerializerDelegate = kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, RFSPCommandOpenFolderStyle::createSerializer);
    private final String value;

    RFSPCommandOpenFolderStyle(String value) {
        this.value = value;
    }

    private static final KSerializer _init_$_anonymous_() {
        RFSPCommandOpenFolderStyle[] styles = values();
        return new EnumSerializer("com.evvitia.roboform.jscore.models.RFSPCommandOpenFolderStyle", styles);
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
            // The marker is ignored. The static Companion field passes null here, and the private
            // constructor does nothing.
            this();
        }

        private Companion() {
        }

        private final KSerializer<RFSPCommandOpenFolderStyle> getCachedSerializer() {
            Lazy lazy = RFSPCommandOpenFolderStyle.cachedSerializerDelegate;
            return (KSerializer) lazy.getValue();
        }

        public final KSerializer<RFSPCommandOpenFolderStyle> serializer() {
            return getCachedSerializer();
        }
    }

}
