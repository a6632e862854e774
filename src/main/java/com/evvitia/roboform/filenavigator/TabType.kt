package com.evvitia.roboform.filenavigator

import androidx.annotation.StringRes
import com.evvitia.roboform.R

/**
 * The start page's item tabs, in the order of the navigator pages they show (see
 * PreferencesSerializerRoles.tabForPage); Preferences keeps the user's tab list as their names.
 */
enum class TabType(@StringRes val titleRes: Int) {
    PINNED(R.string.tab_home_2),
    LOGINS(R.string.cm_roboformtype_logins),
    IDENTITIES(R.string.cm_roboformtype_identities),
    AUTHENTICATOR(R.string.cm_Mobile_ToolsAuthenticatorTitle),
    SAFENOTES(R.string.cm_roboformtype_safenotes),
    BOOKMARKS(R.string.cm_roboformtype_bookmarks),
    CONTACTS(R.string.cm_roboformtype_contacts),
    ALL_ITEMS(R.string.tab_all_items);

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
            NavigatorPageInfo.AUTHENTICATOR -> AUTHENTICATOR
            else -> throw IllegalArgumentException("no start page tab for $pageInfo")
        }
    }
}
