package unnamed

import com.evvitia.lib_util.data.FileType
import com.evvitia.roboform.App
import com.evvitia.roboform.restriction.RestrictionManager

/**
 * Refuses to create an item of [fileType] when the company's policy disables creating that kind
 * (logins, bookmarks, identities, contacts, safenotes). Saving over an existing item
 * ([isNewItem] false) is not a creation and passes. Throws with the policy message otherwise.
 */
fun RestrictionManager.checkItemRestriction(fileType: FileType, isNewItem: Boolean) {
    if (!isNewItem) return
    val restriction = when (fileType) {
        FileType.PASSCARD -> disableCreateLoginsRestriction
        FileType.BOOKMARK -> disableCreateBookmarksRestriction
        FileType.IDENTITY -> disableCreateIdentitiesRestriction
        FileType.CONTACT -> disableCreateContactsRestriction
        FileType.SAFENOTE -> disableCreateSafenotesRestriction
        else -> return
    }
    if (restriction.isRestricted()) {
        val message = App.appContext?.getString(StringResourceIds2.disabled_by_policy)
            ?: "Disabled by policy"
        throw IllegalStateException(message)
    }
}
