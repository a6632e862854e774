package com.evvitia.roboform.jscore.models.nativeaction;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import unnamed.AlternateNames;

/**
 * Each constant carries a hyphenated alternate name in its annotation. The constant name and that
 * string are separate, so renaming either one leaves the other unchanged.
 */
public enum NativeActionIdentifier {

    /**
     * Declaration order sets the ordinals, the order of values() and the order of ENTRIES.
     * Reordering or inserting constants changes all three.
     */
    @AlternateNames("view-file")
    VIEW_FILE,
    @AlternateNames("edit-file")
    EDIT_FILE,
    @AlternateNames("delete-file")
    DELETE_FILE,
    @AlternateNames("rename-file")
    RENAME_FILE,
    @AlternateNames("move-file")
    MOVE_FILE,
    @AlternateNames("clone-file")
    CLONE_FILE,
    @AlternateNames("share-file")
    SHARE_FILE,
    @AlternateNames("send-file")
    SEND_FILE,
    @AlternateNames("share-file-settings")
    SHARE_FILE_SETTINGS,
    @AlternateNames("share-folder")
    SHARE_FOLDER,
    @AlternateNames("rename-shared-folder")
    RENAME_SHARED_FOLDER,
    @AlternateNames("create-item")
    CREATE_ITEM,
    @AlternateNames("go-fill-submit")
    GO_FILL_SUBMIT,
    @AlternateNames("go-to")
    GO_TO,
    @AlternateNames("fill-forms")
    FILL_FORMS,
    @AlternateNames("fill-generated-password")
    FILL_GENERATED_PASSWORD,
    @AlternateNames("clear-fields")
    CLEAR_FIELDS,
    @AlternateNames("reset-fields")
    RESET_FIELDS,
    @AlternateNames("set-fields")
    SET_FIELDS,
    @AlternateNames("batch-login")
    BATCH_LOGIN,
    @AlternateNames("show-duplicates-dialog")
    SHOW_DUPLICATES_DIALOG,
    @AlternateNames("open-rfo-page")
    OPEN_RFO_PAGE,
    @AlternateNames("contact-support")
    CONTACT_SUPPORT,
    @AlternateNames("show-login-ui")
    SHOW_LOGIN_UI,
    @AlternateNames("start-sync-ui")
    START_SYNC_UI,
    @AlternateNames("sync-background")
    SYNC_BACKGROUND,
    @AlternateNames("show-desktop-options")
    SHOW_DESKTOP_OPTIONS,
    @AlternateNames("change-master-password")
    CHANGE_MASTER_PASSWORD,
    @AlternateNames("show-save-forms")
    SHOW_SAVE_FORMS,
    @AlternateNames("backup-restore")
    BACKUP_RESTORE,
    @AlternateNames("quit-roboform")
    QUIT_ROBOFORM,
    @AlternateNames("check-for-update")
    CHECK_FOR_UPDATE,
    @AlternateNames("select-backup-folder")
    SELECT_BACKUP_FOLDER,
    @AlternateNames("scan-qr-code")
    SCAN_QR_CODE,
    @AlternateNames("open-import")
    OPEN_IMPORT,
    @AlternateNames("unsupported-command")
    UNSUPPORTED_COMMAND,
    @AlternateNames("update-matches")
    UPDATE_MATCHES;

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    /**
     * This is declared after the constants, so it is built once from values() after every constant
     * exists. getEntries always returns this same instance.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
