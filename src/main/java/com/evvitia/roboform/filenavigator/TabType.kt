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

    companion object {
        /**
         * The tab that shows a navigator page: the home page is the pinned tab, the all-items
         * pages (with or without folders) the all-items tab, the add-on's pages their item type's.
         */
        @JvmStatic
        fun fromPageInfo(pageInfo: NavigatorPageInfo): TabType = when (pageInfo) {
            NavigatorPageInfo.HOME -> PINNED
            NavigatorPageInfo.LOGINS, NavigatorPageInfo.DOLPHIN_PASSCARDS -> LOGINS
            NavigatorPageInfo.SAFENOTES -> SAFENOTES
            NavigatorPageInfo.IDENTITIES -> IDENTITIES
            NavigatorPageInfo.CONTACTS -> CONTACTS
            NavigatorPageInfo.BOOKMARKS, NavigatorPageInfo.DOLPHIN_BOOKMARKS -> BOOKMARKS
            NavigatorPageInfo.ALL, NavigatorPageInfo.ALL_ITEMS_AND_FOLDERS -> ALL_ITEMS
            else -> throw IllegalArgumentException("no start page tab for $pageInfo")
        }
    }
}
