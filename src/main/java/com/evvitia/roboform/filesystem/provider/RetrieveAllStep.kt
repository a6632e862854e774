/*
 * Starts full-access filtering on the identity list, then derives three availability flags from
 * that same list and stores them in preferences.
 */
package com.evvitia.roboform.filesystem.provider

import com.evvitia.lib_util.data.FileType
import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper
import com.evvitia.roboform.preferences.Preferences

fun FileSystemProvider.retrieveAllStep(identities: List<String>) {
    filterFullAccessItemsAsync(identities)
    val isPasscardAvailable = identities.any { FileItemInfoHelper.getFileType(it) == FileType.PASSCARD }
    val isFullAccessAvailable = identities.any { FileItemInfoHelper.isFullAccessItem(it) }
    Preferences.setPasscardAvailable(isPasscardAvailable)
    // Set whenever the list is non-empty; the per-item full-access check is stored separately
    // below.
    Preferences.setFullAccessAvailable(identities.isNotEmpty())
    Preferences.setFullAccessItemsFlag(isFullAccessAvailable)
}
