/*
 * Names the item kinds a create-new command can target. Each constant carries the string that Gson
 * also uses through @SerializedName. The companion maps an RFTreeItemType to one of these
 * constants and serves a lazily built kotlinx.serialization EnumSerializer. The static
 * fromTreeItemType forwards to the companion.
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
public enum RFSPCommandCreateNewItemType {
    @SerializedName("login")
    LOGIN("login"),

    @SerializedName("bookmark")
    BOOKMARK("bookmark"),

    @SerializedName("identity")
    IDENTITY("identity"),

    @SerializedName("contact")
    CONTACT("contact"),

    @SerializedName("safenote")
    SAFENOTE("safenote"),

    @SerializedName("folder")
    FOLDER("folder"),

    @SerializedName("shared-folder")
    SHARED_FOLDER("shared-folder"),

    @SerializedName("group")
    GROUP("group"),

    @SerializedName("undefined")
    UNDEFINED("undefined");

    private static final EnumEntries<RFSPCommandCreateNewItemType> entries = EnumEntriesKt.enumEntries(values());

    public static final Companion Companion = new Companion(null);
    /**
     * With PUBLICATION, racing threads may each build a serializer, but every later read returns
     * the first one stored.
     */
    private static final Lazy cachedSerializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, RFSPCommandCreateNewItemType::createSerializer);
    private final String value;

    RFSPCommandCreateNewItemType(String str) {
        this.value = str;
    }

    private static final KSerializer buildSerializer() {
        RFSPCommandCreateNewItemType[] values = values();
        // Uses the fully qualified class name as the serial name and the constants in declaration
        // order, so kotlinx encodes names such as SHARED_FOLDER and not "shared-folder".
        return new EnumSerializer("com.evvitia.roboform.jscore.models.RFSPCommandCreateNewItemType", values);
    }

    public static KSerializer createSerializer() {
        return buildSerializer();
    }

    /** Static form of Companion.fromTreeItemType (as a @JvmStatic companion member is called). */
    public static RFSPCommandCreateNewItemType fromTreeItemType(RFTreeItemType type) {
        return Companion.fromTreeItemType(type);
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
            return (KSerializer) RFSPCommandCreateNewItemType.cachedSerializerDelegate.getValue();
        }

        public final RFSPCommandCreateNewItemType fromTreeItemType(RFTreeItemType type) {
            // A null type throws NullPointerException, as any Java switch on a null enum does.
            switch (type) {
                case FOLDER:
                    return RFSPCommandCreateNewItemType.FOLDER;
                case LOGIN:
                    return RFSPCommandCreateNewItemType.LOGIN;
                case BOOKMARK:
                    return RFSPCommandCreateNewItemType.BOOKMARK;
                case IDENTITY:
                    return RFSPCommandCreateNewItemType.IDENTITY;
                case CONTACT:
                    return RFSPCommandCreateNewItemType.CONTACT;
                case SAFENOTE:
                    return RFSPCommandCreateNewItemType.SAFENOTE;
                // Any other tree item type yields UNDEFINED, so SHARED_FOLDER and GROUP are never
                // produced by this mapping.
                default:
                    return RFSPCommandCreateNewItemType.UNDEFINED;
            }
        }

        public final KSerializer serializer() {
            return getCachedSerializer();
        }
    }
}
