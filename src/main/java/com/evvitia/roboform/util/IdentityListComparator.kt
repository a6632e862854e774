package com.evvitia.roboform.util

import com.evvitia.roboform.filesystem.fileitem.FileItem

import java.util.Comparator

/**
 * Compares items of the identity list: folders go after other items,
 * the rest are ordered by type and then by name.
 */
class IdentityListComparator : Comparator<FileItem> {

    override fun compare(leftFileItem: FileItem, rightFileItem: FileItem): Int {
        if (leftFileItem.isFolder() && !rightFileItem.isFolder()) {
            return 1
        } else if (!leftFileItem.isFolder() && rightFileItem.isFolder()) {
            return -1
        } else if (leftFileItem.isIdentity() || leftFileItem.isContact()) {
            if (rightFileItem.isFolder() && !rightFileItem.isIdentity() && !rightFileItem.isContact()) {
                return -1
            } else if (!rightFileItem.isIdentity() && !rightFileItem.isContact()) {
                return 1
            } else {
                val leftType = leftFileItem.type
                val rightType = rightFileItem.type
                if (leftType !== rightType && leftType != null && rightType != null) {
                    return if (leftType.getSortOrder() < rightType.getSortOrder()) -1 else 1
                } else {
                    return leftFileItem.getName()?.compareTo(rightFileItem.getName() ?: "", ignoreCase = true) ?: 1
                }
            }
        } else {
            val leftType = leftFileItem.type
            val rightType = rightFileItem.type
            if (leftType !== rightType && leftType != null && rightType != null) {
                return if (leftType.getIdentitySortOrder() < rightType.getIdentitySortOrder()) -1 else 1
            } else {
                return leftFileItem.getName()?.compareTo(rightFileItem.getName() ?: "", ignoreCase = true) ?: 1
            }
        }
    }

    companion object
}
