/*
 * Names the modes for opening a folder: view, share and edit. Each carries a lower-case string
 * that Gson also uses through @SerializedName. The companion exposes a kotlinx.serialization
 * EnumSerializer created on first use and cached, and it encodes the constant names VIEW, SHARE
 * and EDIT.
 */
package com.evvitia.roboform.jscore.models;

import kotlin.enums.EnumEntries;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.enums.EnumEntriesKt;

import kotlinx.serialization.KSerializer;

import com.google.gson.annotations.SerializedName;
import kotlin.Lazy;
import unnamed.SerializableWith;
import kotlinx.serialization.internal.EnumSerializer;
import kotlin.jvm.internal.DefaultConstructorMarker;

@SerializableWith
public enum RFSPCommandOpenFolderOpenMode {

    @SerializedName("view")
    VIEW("view"),

    @SerializedName("share")
    SHARE("share"),

    @SerializedName("edit")
    EDIT("edit");

    private static final EnumEntries<RFSPCommandOpenFolderOpenMode> entries = EnumEntriesKt.enumEntries(values());

    public static final Companion Companion = new Companion(null);
    /**
     * PUBLICATION mode may run createSerializer more than once under contention, but only the
     * first result is kept.
     */
    private static final Lazy cachedSerializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, RFSPCommandOpenFolderOpenMode::createSerializer);
    private final String value;

    RFSPCommandOpenFolderOpenMode(String str) {
        this.value = str;
    }

    private static final KSerializer buildSerializer() {
        RFSPCommandOpenFolderOpenMode[] values = values();
        // The serial name is this class's fully qualified name.
        return new EnumSerializer("com.evvitia.roboform.jscore.models.RFSPCommandOpenFolderOpenMode", values);
    }

    public static KSerializer createSerializer() {
        return buildSerializer();
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getValue() {
        return this.value;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private final KSerializer getCachedSerializer() {
            return (KSerializer) RFSPCommandOpenFolderOpenMode.cachedSerializerDelegate.getValue();
        }

        public final KSerializer serializer() {
            return getCachedSerializer();
        }
    }
}
