package com.evvitia.roboform.util

import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.fileitem.FileType

import java.util.Comparator

/**
 * Sort list like:
 *  UpFolder,
 *  Identities and contacts,
 *  Folders, sorted by path,
 *  other items, sorted by type and by name
 */
class FileListAlphabeticComparator : Comparator<FileItem> {

    override fun compare(leftFileItem: FileItem, rightFileItem: FileItem): Int {
        val leftType = leftFileItem.type
        if (leftType === FileType.UPFOLDER) return -1
        val rightType = rightFileItem.type
        if (rightType === FileType.UPFOLDER) return 1
        if ((leftFileItem.isIdentity || leftFileItem.isContact) && !rightFileItem.isIdentity && !rightFileItem.isContact) {
            return -1
        } else if (!leftFileItem.isIdentity && !leftFileItem.isContact && (rightFileItem.isIdentity || rightFileItem.isContact)) {
            return 1
        } else if (leftFileItem.isFolder && !rightFileItem.isFolder) {
            return -1
        } else if (!leftFileItem.isFolder && rightFileItem.isFolder) {
            return 1
        } else if (leftFileItem.isFolder && rightFileItem.isFolder) {
            return leftFileItem.path.compareTo(rightFileItem.path, ignoreCase = true)
        } else if (leftType != rightType && leftType != null && rightType != null) {
            return if (leftType.getSortOrder() < rightType.getSortOrder()) -1 else 1
        } else {
            return leftFileItem.relativeName.compareTo(rightFileItem.relativeName, ignoreCase = true)
        }
    }

    companion object

    // The built FileItem tells identities and contacts by their file type.
    private val FileItem.isIdentity get() = type === FileType.IDENTITY
    private val FileItem.isContact get() = type === FileType.CONTACT
}
