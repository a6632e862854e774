/*
 * Orders Login records: identity and contact items come before every other type, then items whose
 * folder is empty or "/" come before those in subfolders, then items sort by name ignoring case,
 * with the folder path ignoring case breaking ties. Any exception while reading paths is logged
 * and the pair counts as equal.
 */
package com.evvitia.roboform

import com.evvitia.lib_util.data.FileType
import com.evvitia.lib_util.data.FileTypeHelper
import com.evvitia.lib_util.data.Login
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper
import java.util.Comparator

class LoginComparator : Comparator<Login> {
    // Identities and contacts come first, then items of the root folder, then by name and folder
    private fun compareItems(firstItem: Login, secondItem: Login): Int {
        try {
            val firstItemType = FileTypeHelper.getFileType(firstItem.getPath())
            val resultTypeType = FileTypeHelper.getFileType(secondItem.path)
            // Identity and contact form one group: an identity against a contact, or two different
            // types outside that group, fall through to the folder and name rules.
            if (firstItemType != resultTypeType) {
                if ((firstItemType == FileType.IDENTITY || firstItemType == FileType.CONTACT) &&
                    resultTypeType != FileType.IDENTITY && resultTypeType != FileType.CONTACT) {
                    return -1
                }
                if ((resultTypeType == FileType.IDENTITY || resultTypeType == FileType.CONTACT) &&
                    firstItemType != FileType.IDENTITY && firstItemType != FileType.CONTACT) {
                    return 1
                }
            }
            val firstItemFolder = FileItemInfoHelper.getFolderPath(firstItem.getPath())
            val secondItemFolder = FileItemInfoHelper.getFolderPath(secondItem.getPath())
            val firstValableFolder = firstItemFolder.isEmpty() || firstItemFolder == "/"
            val secondValableFolder = secondItemFolder.isEmpty() || secondItemFolder == "/"

            if (firstValableFolder && !secondValableFolder) {
                return -1
            } else if (!firstValableFolder && secondValableFolder) {
                return 1
            }

            val firstItemName = FileItemInfoHelper.getItemName(firstItem.getPath())
            val secondItemName = FileItemInfoHelper.getItemName(secondItem.getPath())
            // For example, "Mail" in "/A" and "mail" in "/B" have equal names ignoring case, so
            // the folders decide, and "/A" sorts first.
            if (firstItemName.compareTo(secondItemName, ignoreCase = true) == 0) {
                return firstItemFolder.compareTo(secondItemFolder, ignoreCase = true)
            }
            return firstItemName.compareTo(secondItemName, ignoreCase = true)
        } catch (ex: Throwable) {
            RfLogger.logError("RFlib", ex)
        }

        // Reached only after an exception, so the failed pair is treated as equal.
        return 0
    }

    override fun compare(lhs: Login, rhs: Login): Int {
        return compareItems(lhs, rhs)
    }
}
