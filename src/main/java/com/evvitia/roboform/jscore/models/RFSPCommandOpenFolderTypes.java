/*
 * Names the item kinds that a folder-open command can filter on, each with a lowercase string
 * shared by its @SerializedName and getValue. Besides the lazily cached kotlinx serializer reached
 * through Companion.serializer, the Companion converts an RFContentControllerMode into one of
 * these constants. The static fromContentMode forwards to that Companion method, so Java callers
 * need no Companion reference.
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
public enum RFSPCommandOpenFolderTypes {
    @SerializedName("all")
    ALL("all"),
    @SerializedName("login")
    LOGIN("login"),
    @SerializedName("bookmark")
    BOOKMARK("bookmark"),
    @SerializedName("safenote")
    SAFENOTE("safenote"),
    @SerializedName("identity")
    IDENTITY("identity"),
    @SerializedName("contact")
    CONTACT("contact"),
    @SerializedName("undefined")
    UNDEFINED("undefined");

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    // Serializer is created lazily on first request
    private static final Lazy cachedSerializerDelegate = kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, RFSPCommandOpenFolderTypes::createSerializer);
    private final String value;

    RFSPCommandOpenFolderTypes(String value) {
        this.value = value;
    }

    private static final KSerializer _init_$_anonymous_() {
        // values() returns a fresh array on each call, so this serializer gets its own array of
        // the constants in declaration order.
        RFSPCommandOpenFolderTypes[] types = values();
        return new EnumSerializer("com.evvitia.roboform.jscore.models.RFSPCommandOpenFolderTypes", types);
    }

    public static KSerializer createSerializer() {
        return _init_$_anonymous_();
    }

    /** Static form of Companion.fromContentMode (as a @JvmStatic companion member is called). */
    public static RFSPCommandOpenFolderTypes fromContentMode(RFContentControllerMode contentControllerMode) {
        return Companion.fromContentMode(contentControllerMode);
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

        private final KSerializer<RFSPCommandOpenFolderTypes> getCachedSerializer() {
            Lazy lazy = RFSPCommandOpenFolderTypes.cachedSerializerDelegate;
            // PUBLICATION mode may run createSerializer more than once under contention, but every
            // later call sees the first result that was stored.
            return (KSerializer) lazy.getValue();
        }

        public final KSerializer<RFSPCommandOpenFolderTypes> serializer() {
            return getCachedSerializer();
        }

        public final RFSPCommandOpenFolderTypes fromContentMode(RFContentControllerMode contentControllerMode) {
            // A switch on an enum throws NullPointerException when contentControllerMode is null.
            // Plural modes map to singular constants; for example, CONTACTS gives CONTACT.
            switch (contentControllerMode) {
                case ALL:
                    return RFSPCommandOpenFolderTypes.ALL;
                case CONTACTS:
                    return RFSPCommandOpenFolderTypes.CONTACT;
                case IDENTITIES:
                    return RFSPCommandOpenFolderTypes.IDENTITY;
                case LOGINS:
                    return RFSPCommandOpenFolderTypes.LOGIN;
                case SAFENOTES:
                    return RFSPCommandOpenFolderTypes.SAFENOTE;
                case BOOKMARKS:
                    return RFSPCommandOpenFolderTypes.BOOKMARK;
                // Any mode not listed above yields UNDEFINED rather than failing, so a new
                // RFContentControllerMode constant quietly maps here until a case is added for it.
                default:
                    return RFSPCommandOpenFolderTypes.UNDEFINED;
            }
        }
    }

}
