/*
 * Lists the native actions that scripts can name, each as a kebab-case string. Gson uses
 * @SerializedName to map between each string and its constant, in both directions. getEntries
 * exposes all constants in declaration order as a list built once when the class loads.
 */
package com.evvitia.roboform.jscore.models.nativeaction;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import com.google.gson.annotations.SerializedName;

public enum NativeActionIdentifier {

    /**
     * The serialized string is the JSON form, so changing it breaks existing messages, while
     * renaming the Java constant alone leaves the JSON unchanged.
     */
    @SerializedName("view-file")
    VIEW_FILE,
    @SerializedName("edit-file")
    EDIT_FILE,
    @SerializedName("delete-file")
    DELETE_FILE,
    @SerializedName("rename-file")
    RENAME_FILE,
    @SerializedName("move-file")
    MOVE_FILE,
    @SerializedName("clone-file")
    CLONE_FILE,
    @SerializedName("share-file")
    SHARE_FILE,
    @SerializedName("send-file")
    SEND_FILE,
    @SerializedName("share-file-settings")
    SHARE_FILE_SETTINGS,
    @SerializedName("share-folder")
    SHARE_FOLDER,
    @SerializedName("rename-shared-folder")
    RENAME_SHARED_FOLDER,
    @SerializedName("create-item")
    CREATE_ITEM,
    @SerializedName("go-fill-submit")
    GO_FILL_SUBMIT,
    @SerializedName("go-to")
    GO_TO,
    @SerializedName("fill-forms")
    FILL_FORMS,
    @SerializedName("fill-generated-password")
    FILL_GENERATED_PASSWORD,
    @SerializedName("clear-fields")
    CLEAR_FIELDS,
    @SerializedName("reset-fields")
    RESET_FIELDS,
    @SerializedName("set-fields")
    SET_FIELDS,
    @SerializedName("batch-login")
    BATCH_LOGIN,
    @SerializedName("show-duplicates-dialog")
    SHOW_DUPLICATES_DIALOG,
    @SerializedName("open-rfo-page")
    OPEN_RFO_PAGE,
    @SerializedName("contact-support")
    CONTACT_SUPPORT,
    @SerializedName("show-login-ui")
    SHOW_LOGIN_UI,
    @SerializedName("start-sync-ui")
    START_SYNC_UI,
    @SerializedName("sync-background")
    SYNC_BACKGROUND,
    @SerializedName("show-desktop-options")
    SHOW_DESKTOP_OPTIONS,
    @SerializedName("change-master-password")
    CHANGE_MASTER_PASSWORD,
    @SerializedName("show-save-forms")
    SHOW_SAVE_FORMS,
    @SerializedName("backup-restore")
    BACKUP_RESTORE,
    @SerializedName("quit-roboform")
    QUIT_ROBOFORM,
    @SerializedName("check-for-update")
    CHECK_FOR_UPDATE,
    @SerializedName("select-backup-folder")
    SELECT_BACKUP_FOLDER,
    @SerializedName("scan-qr-code")
    SCAN_QR_CODE,
    @SerializedName("open-import")
    OPEN_IMPORT,
    /**
     * This is an ordinary constant matched by its own string; nothing in this enum maps unknown
     * strings to it.
     */
    @SerializedName("unsupported-command")
    UNSUPPORTED_COMMAND,
    @SerializedName("update-matches")
    UPDATE_MATCHES;

    /**
     * Returns the same shared list on every call rather than copying values() each time.
     */
    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    /**
     * Declared after the constants so values() already holds every constant when the list is built
     * during class initialization.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
