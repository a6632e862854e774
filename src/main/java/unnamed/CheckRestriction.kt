package unnamed

import com.evvitia.roboform.R
import com.evvitia.roboform.filesystem.fileitem.FileType
import com.evvitia.roboform.restriction.RestrictionManager

/**
 * Refuses the creation of a new item of a type whose creation a policy turns off: throws with the
 * policy's message. Saving an existing item is not checked here.
 */
fun RestrictionManager.checkRestriction(type: FileType, isNew: Boolean) {
    if (!isNew) return
    val restriction = when (type) {
        FileType.PASSCARD -> disableCreateLoginsRestriction
        FileType.IDENTITY -> disableCreateIdentitiesRestriction
        FileType.CONTACT -> disableCreateContactsRestriction
        FileType.BOOKMARK -> disableCreateBookmarksRestriction
        FileType.SAFENOTE -> disableCreateSafenotesRestriction
        else -> return
    }
    if (restriction.isRestricted()) {
        throw IllegalStateException(context.getString(R.string.disabled_by_policy))
    }
}
