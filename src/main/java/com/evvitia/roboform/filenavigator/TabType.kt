package com.evvitia.roboform.filenavigator

/**
 * The start page's item tabs, in the order of the navigator pages they show (see
 * PreferencesSerializerRoles.tabForPage); Preferences keeps the user's tab list as their names.
 */
enum class TabType {
    PINNED,
    LOGINS,
    IDENTITIES,
    AUTHENTICATOR,
    SAFENOTES,
    BOOKMARKS,
    CONTACTS,
    ALL_ITEMS;

    /** The name a tab's own stored settings (its view type) are kept under. */
    val key: String
        get() = name
}
