package com.evvitia.roboform.util

import com.evvitia.roboform.filesystem.fileitem.FileItem

import java.util.Comparator

/**
 * Sort list by path parts: at the first differing part, an item whose path
 * ends there goes first; otherwise the parts are compared ignoring case.
 * Items with equal paths are sorted by name.
 */
class FileListPathComparator : Comparator<FileItem> {

    override fun compare(leftFileItem: FileItem, rightFileItem: FileItem): Int {
        val leftParts = listOf(*(leftFileItem.path?.split('/') ?: listOf()).toTypedArray())
        val rightParts = listOf(*(rightFileItem.path?.split('/') ?: listOf()).toTypedArray())
        var index = 0
        while (index < leftParts.size && index < rightParts.size) {
            if (leftParts[index] == rightParts[index]) {
                index++
            } else {
                if (leftParts.size == index + 1 && rightParts.size == index + 1) {
                    return leftFileItem.getName()?.compareTo(rightFileItem.getName() ?: "", ignoreCase = true) ?: -1
                } else if (leftParts.size == index + 1) {
                    return -1
                } else if (rightParts.size == index + 1) {
                    return 1
                } else {
                    return leftParts[index]?.compareTo(rightParts[index] ?: "", ignoreCase = true) ?: -1
                }
            }
        }
        return leftFileItem.getName()?.compareTo(rightFileItem.getName() ?: "", ignoreCase = true) ?: -1
    }

    companion object
}
