/*
 * Lists the content views the start page can show and maps each one to a start-page command, a
 * localized title, an item type filter and a start-page URL. Each mapping is a when expression
 * over the enum, so the compiler requires every constant to be handled, and adding a mode forces
 * an update in all four methods. The Int value holds a numeric code per mode, from 0 for PINNED to
 * 7 for ALL.
 */
package com.evvitia.roboform.jscore.models

import android.content.Context
import android.net.Uri
import unnamed.StringIds

enum class RFContentControllerMode(val value: Int) {
    PINNED(0),
    LOGINS(1),
    SAFENOTES(2),
    IDENTITIES(3),
    BOOKMARKS(4),
    CONTACTS(5),
    AUTHENTICATOR(6),
    ALL(7);

    /**
     * Only PINNED and AUTHENTICATOR get their own commands; every other mode, ALL included, opens
     * the folder view.
     */
    fun getStartPageAction(): RFSPCommand {
        return when (this) {
            PINNED -> RFSPCommand.OPEN_PINNED
            ALL -> RFSPCommand.OPEN_FOLDER
            LOGINS -> RFSPCommand.OPEN_FOLDER
            SAFENOTES -> RFSPCommand.OPEN_FOLDER
            IDENTITIES -> RFSPCommand.OPEN_FOLDER
            BOOKMARKS -> RFSPCommand.OPEN_FOLDER
            CONTACTS -> RFSPCommand.OPEN_FOLDER
            AUTHENTICATOR -> RFSPCommand.OPEN_AUTHENTICATOR
        }
    }

    /**
     * The title is read through the given context, so it follows the string resources for the
     * current locale.
     */
    fun getTitle(context: Context): String {
        val resId = when (this) {
            PINNED -> StringIds.tab_pinned
            ALL -> StringIds.all_logins
            LOGINS -> StringIds.logins
            SAFENOTES -> StringIds.cm_RoboformType_Safenotes
            IDENTITIES -> StringIds.identities
            BOOKMARKS -> StringIds.bookmarks
            CONTACTS -> StringIds.cm_Cmd_Contacts_Flat
            AUTHENTICATOR -> StringIds.cm_Mobile_ToolsAuthenticatorTitle
        }
        return context.getString(resId)
    }

    /**
     * PINNED and ALL give null, while AUTHENTICATOR reuses LOGIN, so it shares its item type with
     * LOGINS.
     */
    fun getTreeItemType(): RFTreeItemType? {
        return when (this) {
            PINNED -> null
            ALL -> null
            LOGINS -> RFTreeItemType.LOGIN
            SAFENOTES -> RFTreeItemType.SAFENOTE
            IDENTITIES -> RFTreeItemType.IDENTITY
            BOOKMARKS -> RFTreeItemType.BOOKMARK
            CONTACTS -> RFTreeItemType.CONTACT
            AUTHENTICATOR -> RFTreeItemType.LOGIN
        }
    }

    /**
     * PINNED and AUTHENTICATOR get their own views, ALL gets the folder view with no folder type,
     * and each typed mode adds one, e.g. SAFENOTES yields FOLDER plus SAFENOTE.
     */
    fun urlForSP(baseUri: Uri): Uri {
        return when (this) {
            PINNED -> RFSPURLBuilder.makeUri(baseUri, RFSPURLBuilder.RFSPView.PINNED)
            ALL -> RFSPURLBuilder.makeUri(baseUri, RFSPURLBuilder.RFSPView.FOLDER)
            LOGINS -> RFSPURLBuilder.makeUri(baseUri, RFSPURLBuilder.RFSPView.FOLDER, RFSPURLBuilder.RFSPFolderType.LOGIN)
            SAFENOTES -> RFSPURLBuilder.makeUri(baseUri, RFSPURLBuilder.RFSPView.FOLDER, RFSPURLBuilder.RFSPFolderType.SAFENOTE)
            IDENTITIES -> RFSPURLBuilder.makeUri(baseUri, RFSPURLBuilder.RFSPView.FOLDER, RFSPURLBuilder.RFSPFolderType.IDENTITY)
            BOOKMARKS -> RFSPURLBuilder.makeUri(baseUri, RFSPURLBuilder.RFSPView.FOLDER, RFSPURLBuilder.RFSPFolderType.BOOKMARK)
            CONTACTS -> RFSPURLBuilder.makeUri(baseUri, RFSPURLBuilder.RFSPView.FOLDER, RFSPURLBuilder.RFSPFolderType.CONTACT)
            AUTHENTICATOR -> RFSPURLBuilder.makeUri(baseUri, RFSPURLBuilder.RFSPView.AUTHENTICATOR)
        }
    }
}
