/*
 * Names start-page commands, each carrying a hyphenated string used both in @SerializedName for
 * Gson and in value. The companion's serializer() returns a kotlinx.serialization EnumSerializer
 * that is built lazily on first request and then reused. That EnumSerializer is built from
 * constant names, so it encodes OPEN_FILE, while Gson writes "open-file".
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
public enum RFSPCommand {
    @SerializedName("open-file")
    OPEN_FILE("open-file"),

    @SerializedName("open-folder")
    OPEN_FOLDER("open-folder"),

    @SerializedName("open-initial-identity")
    OPEN_INITIAL_IDENTITY("open-initial-identity"),

    @SerializedName("open-pinned")
    OPEN_PINNED("open-pinned"),

    @SerializedName("open-emergency-access")
    OPEN_EMERGENCY_ACCESS("open-emergency-access"),

    @SerializedName("open-password-generator")
    OPEN_PASSWORD_GENERATOR("open-password-generator"),

    @SerializedName("open-authenticator")
    OPEN_AUTHENTICATOR("open-authenticator"),

    @SerializedName("open-sharing-center")
    OPEN_SHARING_CENTER("open-sharing-center"),

    @SerializedName("open-security-center")
    OPEN_SECURITY_CENTER("open-security-center"),

    @SerializedName("open-admin-center")
    OPEN_ADMIN_CENTER("open-admin-center"),

    @SerializedName("create-new")
    CREATE_NEW("create-new"),

    @SerializedName("rename-item")
    RENAME_ITEM("rename-item"),

    @SerializedName("move-clone-items")
    MOVE_CLONE_ITEMS("move-clone-items"),

    @SerializedName("delete-items")
    DELETE_ITEMS("delete-items"),

    @SerializedName("open-settings")
    OPEN_SETTINGS("open-settings"),

    @SerializedName("open-import")
    OPEN_IMPORT("open-import"),

    @SerializedName("open-payment-page")
    OPEN_PAYMENT_PAGE("open-payment-page"),

    @SerializedName("copy-totp")
    COPY_TOTP("copy-totp");

    private static final EnumEntries<RFSPCommand> entries = EnumEntriesKt.enumEntries(values());

    public static final Companion Companion = new Companion(null);
    /**
     * PUBLICATION mode lets concurrent first callers each run createSerializer, but only the first
     * stored result is returned afterwards.
     */
    private static final Lazy cachedSerializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, RFSPCommand::createSerializer);
    private final String value;

    RFSPCommand(String str) {
        this.value = str;
    }

    private static final KSerializer buildSerializer() {
        RFSPCommand[] values = values();
        // The serial name is the fully qualified class name, and the constants are passed in
        // declaration order.
        return new EnumSerializer("com.evvitia.roboform.jscore.models.RFSPCommand", values);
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
            // The cast is needed because the Lazy is held with a raw type.
            return (KSerializer) RFSPCommand.cachedSerializerDelegate.getValue();
        }

        public final KSerializer serializer() {
            return getCachedSerializer();
        }
    }
}
